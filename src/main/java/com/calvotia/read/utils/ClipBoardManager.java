/*
 * Reads the system clipboard once, a while after startup, and keeps any matching text for callers
 * that ask for it later. init schedules the read on the app handler and, when required, first asks
 * the user for permission through a dialog that re-runs init. When the read finishes it sets a
 * ready flag under clipBoardLock and wakes all waiters. getClipBoardContent blocks a background
 * thread on that lock until the flag is set, then hands over the stored text. Once set, the flag
 * is never cleared, so later requests are answered at once.
 */
package com.calvotia.read.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Paint;
import android.os.Build;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import app.util.LogUtils;
import com.calvotia.common.view.weigit.CustomDialog;
import com.calvotia.read.App;
import com.calvotia.read.R;
import com.calvotia.read.model.db.AdvertsConfigManager;
import com.calvotia.read.model.db.DataManager;
import com.calvotia.read.model.entity.AdvertsConfig;

public class ClipBoardManager {

    private static final String TAG = "ClipBoardManager";
    /**
     * Volatile so that the double-checked locking in getInstance never publishes a half-built
     * instance.
     */
    private static volatile ClipBoardManager instance;
    private final Object clipBoardLock = new Object();
    /**
     * Starts as "", so listeners get an empty string when nothing matched. clipBoardReady is only
     * read or written while holding clipBoardLock.
     */
    private String clipBoardContent = "";
    private boolean clipBoardReady = false;

    private ClipBoardManager() {

    }

    public static ClipBoardManager getInstance() {
        if (instance == null) {
            synchronized (ClipBoardManager.class) {
                if (instance == null) {
                    instance = new ClipBoardManager();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        if (context == null) {
            return;
        }
        // Every clipboard decision runs 2000 ms after init on the app handler, and the actual read
        // runs another 1000 ms later, so readiness arrives no sooner than about 3 s.
        App.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                boolean hasPrimaryClip = clipboard.hasPrimaryClip();
                AdvertsConfig advertsConfig = AdvertsConfigManager.getInstance().getAdvertsConfig();
                boolean isClipboard_stament = advertsConfig != null && advertsConfig.isClipboard_stament();
                boolean askedReadClipboard = DataManager.getInstance().isAskedReadClipboard();
                // The prompt is shown only when the ads config turns it on, a clip exists and the
                // user was never asked. This path returns without setting clipBoardReady, so
                // waiters keep blocking until a dialog button re-runs init.
                if (isClipboard_stament && hasPrimaryClip && !askedReadClipboard) {
                    showAskReadClipboardDialog(context);
                    return;
                }
                App.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (hasPrimaryClip) {
                                LogUtils.d(TAG, "剪切板有内容，尝试读取");
                                // With the prompt turned on, reading needs explicit consent. After
                                // "reject" the asked flag is set but reading stays disabled, so
                                // this branch skips the read and still falls through to mark
                                // ready.
                                if (isClipboard_stament && !DataManager.getInstance().isEnableReadClipboard()) {
                                    // 不允许读取
                                } else {
                                    ClipData clipData = clipboard.getPrimaryClip();
                                    if (clipData != null && clipData.getItemCount() > 0) {
                                        ClipData.Item item = clipData.getItemAt(0);
                                        if (item != null && item.getText() != null) {
                                            String content = item.getText().toString();
                                            // Only the first item is checked, and only when its
                                            // lowercased text contains the keyword. Any other clip
                                            // is left on the clipboard and not stored.
                                            if (content.toLowerCase().contains("calvotia")) {
                                                clipBoardContent = content;
                                                LogUtils.d(TAG, "剪切板内容：" + clipBoardContent);
                                                // 拉取完内容要清空剪切板
                                                if (Build.VERSION.SDK_INT >= 28) {
                                                    // clearPrimaryClip exists only from API 28. Older
                                                    // releases overwrite the clip with an empty
                                                    // plain-text clip instead.
                                                    clipboard.clearPrimaryClip();
                                                } else {
                                                    clipboard.setPrimaryClip(ClipData.newPlainText("", ""));
                                                }
                                            }
                                        }
                                    }
                                }
                            } else {
                                LogUtils.d(TAG, "剪切板无内容");
                            }
                        } catch (Exception e) {

                        }
                        // Runs even if the read threw, because the catch above swallows
                        // everything. Waiters are therefore released on every path except the
                        // dialog return.
                        synchronized (clipBoardLock) {
                            try {
                                clipBoardReady = true;
                                clipBoardLock.notifyAll();
                            } catch (Exception e) {
                            }
                        }
                    }
                }, 1000);
            }
        }, 2000);
    }

    private void showAskReadClipboardDialog(Context context) {
        // The value named width drops from 0.8 to 0.6 on screens over 1300 pixels wide.
        float width = 0.8f;
        if (context.getResources().getDisplayMetrics().widthPixels > 1300) {
            width = 0.6f;
        }
        CustomDialog customDialog = new CustomDialog(context, width, 0f, Gravity.CENTER) {
            @Override
            protected int getLayoutId() {
                return R.layout.dialog_ask_clipboard;
            }

            @Override
            protected void onBindView() {
                TextView tvContent = (TextView) getView(R.id.tvContent);
                tvContent.setText(context.getString(R.string.allow_access_clipboard));
                tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
                TextView tvReject = (TextView) getView(R.id.tvReject);
                tvReject.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                tvReject.getPaint().setAntiAlias(true);
                // Both buttons record that the user was asked before calling init again. The
                // second pass then skips the prompt and, with consent stored or not, reaches the
                // ready step.
                tvReject.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        DataManager.getInstance().setAskedReadClipboard();
                        ClipBoardManager.this.init(context);
                    }
                });
                getView(R.id.tvAllow).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        DataManager.getInstance().setAskedReadClipboard();
                        DataManager.getInstance().setEnableReadClipboard(true);
                        ClipBoardManager.this.init(context);
                    }
                });
            }
        };
        // The dialog cannot be dismissed by back or outside touch, so one of the two buttons is
        // the only way to resume the clipboard flow.
        customDialog.setCancelable(false);
        customDialog.setCanceledOnTouchOutside(false);
        customDialog.show();
    }


    public interface OnClipBoardContentListener {
        public void onResult(String clipboard);
    }


    /**
     * Each call starts a new thread that waits on clipBoardLock until init's read completes. The
     * listener is then called on that background thread, still holding the lock, so UI work must
     * be posted back to the main thread. An interrupt ends the wait without calling the listener.
     */
    public void getClipBoardContent(OnClipBoardContentListener listener) {
        new Thread(() -> {
            synchronized (clipBoardLock) {
                try {
                    long startTime = System.currentTimeMillis();
                    while (!clipBoardReady) {
                        clipBoardLock.wait();
                    }
                    LogUtils.d(TAG, "等待剪切板内容耗时: " + (System.currentTimeMillis() - startTime));
                    if (listener != null) {
                        listener.onResult(clipBoardContent);
                    }
                } catch (InterruptedException e) {
                }

            }


        }).start();


    }


}
