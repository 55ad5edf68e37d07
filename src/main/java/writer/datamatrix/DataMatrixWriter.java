/*
 * Encodes a non-empty string as a Data Matrix symbol and renders it as a BitMatrix. Encodation
 * schemes share one DecodeState and hand control to each other through its newEncoding field. The
 * codewords are padded to the chosen symbol's data capacity and extended with error-correction
 * codewords, which are interleaved when the symbol has several blocks. Their bits are then placed
 * along diagonals of the data grid. That grid is framed per region with solid and alternating
 * lines, then scaled by a whole factor and centred in a 200 by 200 output when it fits.
 */
package writer.datamatrix;

import common.BitMatrix;

import placement.CodewordPlacer;

import matrix.MatrixBuilder;

import app.decode2.AsciiEncodation;
import app.decode2.Base256Encodation;
import app.decode2.C40Encodation;
import app.decode2.DecodeState;
import app.decode2.EncodationScheme;
import app.decode2.ErrorCorrection;
import app.decode2.SymbolDecoder;
import app.decode2.SymbolInfo;
import app.decode2.TextEncodation;
import app.decode2.X12Encodation;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.datamatrix.encoder.SymbolShapeHint;
import com.google.zxing.e_2;

import java.util.EnumMap;

public final class DataMatrixWriter implements e_2 {
   /**
    * Throws IllegalArgumentException for empty contents, for a format other than DATA_MATRIX, or
    * when the padded codeword count does not match the looked-up symbol. hints must be non-null
    * because get is called on it unchecked. A missing shape hint leaves FORCE_NONE.
    */
   @Override
   public final BitMatrix a(String contents, BarcodeFormat format, EnumMap hints) {
      if (contents.isEmpty()) {
         throw new IllegalArgumentException("Found empty contents");
      } else if (format != BarcodeFormat.DATA_MATRIX) {
         StringBuilder message = new StringBuilder();
         message.append("Can only encode DATA_MATRIX, but got ");
         message.append(format);
         throw new IllegalArgumentException(message.toString());
      } else {
         SymbolShapeHint shape = SymbolShapeHint.FORCE_NONE;
         SymbolShapeHint requestedShape = (SymbolShapeHint)hints.get(EncodeHintType.DATA_MATRIX_SHAPE);
         if (requestedShape != null) {
            shape = requestedShape;
         }

         // Size hints are rejected
         if (hints.get(EncodeHintType.MIN_SIZE) != null) {
            throw new ClassCastException();
         }
         if (hints.get(EncodeHintType.MAX_SIZE) != null) {
            throw new ClassCastException();
         }

         // The position in this array is the mode number that encoders store in newEncoding, so
         // reordering it changes which scheme each switch selects. Encoding always starts with
         // index 0.
         EncodationScheme[] encoders = new EncodationScheme[]{new AsciiEncodation(), new C40Encodation(), new X12Encodation(), new SymbolDecoder(), new Base256Encodation(), new TextEncodation()};
         // context holds the input, the read position pos, the codewords written so far and the
         // symbol choice. Every encoder reads and writes it, and the padding below appends to its
         // codewords builder.
         DecodeState context = new DecodeState(contents);
         context.shape = shape;
         if (contents.startsWith("") && contents.endsWith("")) {
            context.writeCodeword((char)236);
            context.skipAtEnd = 2;
            context.pos = context.pos + 7;
         } else if (contents.startsWith("") && contents.endsWith("")) {
            context.writeCodeword((char)237);
            context.skipAtEnd = 2;
            context.pos = context.pos + 7;
         }

         int encodingMode = 0;
         // Each encode call consumes input from context. A non-negative newEncoding names the next
         // encoder's index, and resetting it to -1 stops the same switch being applied again on a
         // later pass.
         while (context.hasMoreCharacters()) {
            encoders[encodingMode].encode(context);
            int newMode = context.newEncoding;
            if (newMode >= 0) {
               context.newEncoding = -1;
               encodingMode = newMode;
            }
         }

         StringBuilder codewords = context.codewords;
         int length = codewords.length();
         // updateSymbolInfo picks a symbol for the current codeword count; its dataCapacity is the
         // length the padding below fills to.
         context.updateSymbolInfo(codewords.length());
         int capacity = context.symbolInfo.dataCapacity;
         // Unlatch codeword before padding, except for modes 0, 4 and 5
         if (length < capacity && encodingMode != 0 && encodingMode != 5 && encodingMode != 4) {
            context.writeCodeword((char)254);
         }

         // Character 129 is written as the first pad without randomizing. It is skipped when the
         // unlatch codeword already reached capacity.
         if (codewords.length() < capacity) {
            codewords.append('\u0081');
         }

         // Remaining padding codewords are pseudo-randomized by position
         while (codewords.length() < capacity) {
            // The new codeword's 1-based position is multiplied by 149, taken mod 253 and raised
            // by 130, then wrapped by 254 when it passes 254 (pseudoRandom - 124 equals
            // pseudoRandom + 130 - 254). With 5 codewords written, position 6 gives 894 % 253 =
            // 135 and 135 + 130 = 265, which is over 254, so the pad is 11. Position 4 gives 90,
            // so the pad is 220.
            int pseudoRandom = (codewords.length() + 1) * 149 % 253;
            int padding = pseudoRandom + 130;
            if (padding > 254) {
               padding = pseudoRandom - 124;
            }

            codewords.append((char)padding);
         }

         String encoded = codewords.toString();
         // The symbol is looked up again from the padded length and the shape. The check below
         // throws if the capacity of this symbol differs from that length.
         SymbolInfo symbolInfo = SymbolInfo.lookup(encoded.length(), shape);
         int regionHeight = symbolInfo.matrixHeight;
         int regionWidth = symbolInfo.matrixWidth;
         int[] factorSets = ErrorCorrection.factorSets;
         int dataLength = encoded.length();
         int dataCapacity = symbolInfo.dataCapacity;
         int errorCodewords = symbolInfo.errorCodewords;
         if (dataLength != dataCapacity) {
            throw new IllegalArgumentException("The number of codewords does not match the selected symbol");
         }

         // The builder is sized to exactly data plus error codewords. The multi-block path below
         // turns this capacity into its length.
         StringBuilder withErrorCorrection = new StringBuilder(dataCapacity + errorCodewords);
         withErrorCorrection.append(encoded);
         int blockCount = symbolInfo.getInterleavedBlockCount();
         if (blockCount == 1) {
            withErrorCorrection.append(ErrorCorrection.createErrorBlock(errorCodewords, encoded));
         } else {
            // This pads with '\0' to dataCapacity + errorCodewords so error codewords can be
            // written with setCharAt at interleaved positions. It relies on the capacity still
            // being the constructor value, which holds because only dataCapacity characters were
            // appended.
            withErrorCorrection.setLength(withErrorCorrection.capacity());
            int[] dataSizes = new int[blockCount];
            int[] errorSizes = new int[blockCount];
            int[] startPositions = new int[blockCount];

            for (int block = 0; block < blockCount; ++block) {
               // Each block's data size comes from its 1-based block number and only presizes that
               // block's builder. Every block gets rsBlockError error codewords.
               dataSizes[block] = symbolInfo.getDataLengthForInterleavedBlock(block + 1);
               errorSizes[block] = symbolInfo.rsBlockError;
               startPositions[block] = 0;
               if (block > 0) {
                  startPositions[block] = startPositions[block - 1] + dataSizes[block];
               }
            }

            // Interleave: each block takes every blockCount-th codeword
            for (int block = 0; block < blockCount; ++block) {
               StringBuilder blockData = new StringBuilder(dataSizes[block]);

               // With blockCount 2 and dataCapacity 10, block 0 gathers indices 0, 2, 4, 6, 8 and
               // block 1 gathers 1, 3, 5, 7, 9.
               for (int index = block; index < dataCapacity; index += blockCount) {
                  blockData.append(encoded.charAt(index));
               }

               String blockString = blockData.toString();
               String errorBlock = ErrorCorrection.createErrorBlock(errorSizes[block], blockString);

               // Error codewords are interleaved the same way after the data: block b's k-th error
               // codeword lands at dataCapacity + b + k * blockCount. With 2 blocks, block 1 fills
               // dataCapacity + 1, + 3, + 5 and so on, for errorSizes[block] steps.
               int index = block;
               int errorIndex = 0;
               while (index < errorSizes[block] * blockCount) {
                  withErrorCorrection.setCharAt(dataCapacity + index, errorBlock.charAt(errorIndex));
                  index += blockCount;
                  errorIndex++;
               }
            }
         }

         String fullCodewords = withErrorCorrection.toString();
         // numCols and numRows cover only the data modules of all regions, without the frame lines
         // added later.
         int numCols = symbolInfo.getHorizontalDataRegions() * regionWidth;
         int numRows = symbolInfo.getVerticalDataRegions() * regionHeight;
         CodewordPlacer placer = new CodewordPlacer(fullCodewords, numCols, numRows);
         int stride = placer.numCols;
         // bits is the placer's row-major grid with stride numCols. The checks below treat a
         // negative entry as a module not yet placed and an entry of 1 as dark.
         byte[] bits = (byte[])placer.bits;
         int col = 0;
         int pos = 0;
         // Placement starts at row 4, column 0, and pos counts codewords placed. Each pass handles
         // at most one corner pattern, since the four tests need different rows, then one up-right
         // and one down-left diagonal.
         int row = 4;

         do {
            // Corner cases
            if (row == numRows && col == 0) {
               // Each corner pattern puts the 8 bits of codeword pos on fixed modules, with the
               // last argument running from 1 to 8, and then advances pos. The patterns are chosen
               // by the row reached and by numCols modulo 4 or 8.
               placer.placeModule(numRows - 1, 0, pos, 1);
               placer.placeModule(numRows - 1, 1, pos, 2);
               placer.placeModule(numRows - 1, 2, pos, 3);
               placer.placeModule(0, numCols - 2, pos, 4);
               placer.placeModule(0, numCols - 1, pos, 5);
               placer.placeModule(1, numCols - 1, pos, 6);
               placer.placeModule(2, numCols - 1, pos, 7);
               placer.placeModule(3, numCols - 1, pos, 8);
               ++pos;
            }

            if (row == numRows - 2 && col == 0 && numCols % 4 != 0) {
               placer.placeModule(numRows - 3, 0, pos, 1);
               placer.placeModule(numRows - 2, 0, pos, 2);
               placer.placeModule(numRows - 1, 0, pos, 3);
               placer.placeModule(0, numCols - 4, pos, 4);
               placer.placeModule(0, numCols - 3, pos, 5);
               placer.placeModule(0, numCols - 2, pos, 6);
               placer.placeModule(0, numCols - 1, pos, 7);
               placer.placeModule(1, numCols - 1, pos, 8);
               ++pos;
            }

            if (row == numRows - 2 && col == 0 && numCols % 8 == 4) {
               placer.placeModule(numRows - 3, 0, pos, 1);
               placer.placeModule(numRows - 2, 0, pos, 2);
               placer.placeModule(numRows - 1, 0, pos, 3);
               placer.placeModule(0, numCols - 2, pos, 4);
               placer.placeModule(0, numCols - 1, pos, 5);
               placer.placeModule(1, numCols - 1, pos, 6);
               placer.placeModule(2, numCols - 1, pos, 7);
               placer.placeModule(3, numCols - 1, pos, 8);
               ++pos;
            }

            if (row == numRows + 4 && col == 2 && numCols % 8 == 0) {
               placer.placeModule(numRows - 1, 0, pos, 1);
               placer.placeModule(numRows - 1, numCols - 1, pos, 2);
               placer.placeModule(0, numCols - 3, pos, 3);
               placer.placeModule(0, numCols - 2, pos, 4);
               placer.placeModule(0, numCols - 1, pos, 5);
               placer.placeModule(1, numCols - 3, pos, 6);
               placer.placeModule(1, numCols - 2, pos, 7);
               placer.placeModule(1, numCols - 1, pos, 8);
               ++pos;
            }

            // Sweep upward diagonally
            while (true) {
               // A diagonal may start at a row at or past numRows or at a negative column, so
               // bounds are checked before bits is read. An already set module is passed over
               // without using a codeword.
               if (row < numRows && col >= 0 && bits[row * stride + col] < 0) {
                  placer.placeCodeword(row, col, pos);
                  ++pos;
               }

               int nextRow = row - 2;
               int nextCol = col + 2;
               if (nextRow < 0 || nextCol >= numCols) {
                  break;
               }

               row = nextRow;
               col = nextCol;
            }

            // The sweep stops on its last in-range position rather than one step past it. So row -
            // 1 and col + 5 equal the one-past position (row - 2, col + 2) moved by one row down
            // and three columns right.
            row--;
            col += 5;

            // Sweep downward diagonally
            while (true) {
               if (row >= 0 && col < numCols && bits[row * stride + col] < 0) {
                  placer.placeCodeword(row, col, pos);
                  ++pos;
               }

               int nextRow = row + 2;
               int nextCol = col - 2;
               if (nextRow >= numRows || nextCol < 0) {
                  break;
               }

               row = nextRow;
               col = nextCol;
            }

            // For the same reason, row + 5 and col - 1 equal the one-past position (row + 2, col -
            // 2) moved three rows down and one column right.
            row += 5;
            col--;
         } while (row < numRows || col < numCols);

         // Fill the bottom-right corner when it was left unset
         if (bits[(numRows - 1) * stride + numCols - 1] < 0) {
            bits[(numRows - 1) * stride + numCols - 1] = 1;
            bits[(numRows - 2) * stride + numCols - 2] = 1;
         }

         int dataWidth = symbolInfo.getHorizontalDataRegions() * regionWidth;
         int dataHeight = symbolInfo.getVerticalDataRegions() * regionHeight;
         // Each region adds two columns and two rows: a solid left column, an alternating right
         // column, an alternating top row and a solid bottom row. A single 10 by 10 region thus
         // becomes 12 by 12.
         MatrixBuilder matrix = new MatrixBuilder(symbolInfo.getHorizontalDataRegions() * regionWidth + (symbolInfo.getHorizontalDataRegions() << 1), symbolInfo.getVerticalDataRegions() * regionHeight + (symbolInfo.getVerticalDataRegions() << 1));
         int matrixY = 0;

         // matrixY is the output row. It runs ahead of y by the frame rows already written.
         for (int y = 0; y < dataHeight; ++y) {
            int regionRow = y % regionHeight;
            if (regionRow == 0) {
               // Alternating pattern above each region row
               int matrixX = 0;

               for (int x = 0; x < symbolInfo.getHorizontalDataRegions() * regionWidth + (symbolInfo.getHorizontalDataRegions() << 1); ++x) {
                  matrix.set(matrixX, matrixY, x % 2 == 0);
                  ++matrixX;
               }

               ++matrixY;
            }

            int matrixX = 0;

            for (int x = 0; x < dataWidth; ++x) {
               // At a region's first column a solid module is written before the data bit. After
               // its last column comes a module that is dark on even data rows.
               int regionCol = x % regionWidth;
               if (regionCol == 0) {
                  matrix.set(matrixX, matrixY, true);
                  ++matrixX;
               }

               matrix.set(matrixX, matrixY, bits[y * stride + x] == 1);
               ++matrixX;
               if (regionCol == regionWidth - 1) {
                  matrix.set(matrixX, matrixY, y % 2 == 0);
                  ++matrixX;
               }
            }

            // At a region's last row the solid line goes on nextY, and matrixY then skips past it
            // by 2.
            int nextY = matrixY + 1;
            if (regionRow == regionHeight - 1) {
               // Solid line below each region row
               int lineX = 0;

               for (int x = 0; x < symbolInfo.getHorizontalDataRegions() * regionWidth + (symbolInfo.getHorizontalDataRegions() << 1); ++x) {
                  matrix.set(lineX, nextY, true);
                  ++lineX;
               }

               matrixY += 2;
            } else {
               matrixY = nextY;
            }
         }

         int inputHeight = matrix.height;
         int inputWidth = matrix.width;
         // A 12 by 12 symbol gets multiple 200 / 12 = 16 and fills 192 modules. It is centred with
         // (200 - 192) / 2 = 4 modules of margin on each side.
         int outputWidth = Math.max(200, inputWidth);
         int outputHeight = Math.max(200, inputHeight);
         int multiple = Math.min(outputWidth / inputWidth, outputHeight / inputHeight);
         int leftPadding = (outputWidth - inputWidth * multiple) / 2;
         int topPadding = (outputHeight - inputHeight * multiple) / 2;
         BitMatrix output;
         // When either side exceeds 200 the output takes the symbol's own size with no padding.
         // multiple is then 1, because one division gives exactly 1 and the other at least 1.
         if (200 >= inputHeight && 200 >= inputWidth) {
            output = new BitMatrix(200, 200);
         } else {
            output = new BitMatrix(inputWidth, inputHeight);
            leftPadding = 0;
            topPadding = 0;
         }

         int[] outputBits = output.bits;
         for (int i = 0; i < outputBits.length; ++i) {
            outputBits[i] = 0;
         }

         // topPadding doubles as the output row for the current input row and moves down by
         // multiple each time. Each dark module becomes a multiple by multiple square through
         // setRegion.
         for (int inputY = 0; inputY < inputHeight; ++inputY) {
            int outputX = leftPadding;

            for (int inputX = 0; inputX < inputWidth; ++inputX) {
               if (matrix.get(inputX, inputY) == 1) {
                  output.setRegion(outputX, topPadding, multiple, multiple);
               }

               outputX += multiple;
            }

            topPadding += multiple;
         }

         return output;
      }
   }
}
