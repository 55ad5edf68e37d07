package app.decode2;

public final class SymbolDecoder extends C40Encodation {

   @Override
   public void decode(DecodeState state) {
      StringBuilder buffer = new StringBuilder();
      while (state.hasNext()) {
         char c = state.nextChar();
         state.position += 1;

         appendSymbol(c, buffer);
         if(buffer.length() % 3 == 0){
            C40Encodation.c40Binary(state, buffer);
            // leave this mode as soon as the look-ahead picks another one
            if (DecodeUtil.lookAhead(state.input, state.position, 3) != 3) {
               state.status = 0;
               break;
            }
         }

      }
      flush(state, buffer);
   }

   @Override
   public int appendSymbol(char c, StringBuilder buffer) {
      switch (c) {
         case '*':
            buffer.append('\u0001');
            return 1;
         case '>':
            buffer.append('\u0002');
            return 1;
         case ' ':
            buffer.append('\u0003');
            return 1;
         case '\r':
            buffer.append('\0');
            return 1;
         default:
            break;
      }

      if (c >= '0' && c <= '9') {
         buffer.append((char) (c - 44));
         return 1;
      } else if (c >= 'A' && c <= 'Z') {
         buffer.append((char) (c - 51));
         return 1;
      } else {
         DecodeUtil.reportInvalid(c);
         throw null;
      }
   }

   @Override
   public int groupSize() {
      return 3;
   }

   @Override
   public void flush(DecodeState state, StringBuilder buffer) {
      StringBuilder codewords = state.codewords;
      state.consume(codewords.length());

      int idx = state.context.remaining - codewords.length();
      int totalSize = buffer.length();

      state.position -= totalSize;
      String input = state.input;
      // write the unlatch unless the rest of the input fills the symbol exactly
      if (input.length() - state.start - state.position > 1 ||
            idx > 1 ||
            input.length() - state.start - state.position != idx) {
         state.writeChar('\u00fe');
      }
      if (state.status < 0) {
         state.status = 0;
      }
   }
}
