package dispatch;

import io.reactivex.functions.Consumer;

import logging.Logger2;

/** Consumer chosen by index: 17 is the global Rx error handler, which logs the error. */
public final class IndexedCallback implements Consumer<Throwable> {

    public final int index;

    public IndexedCallback(int index) {
        this.index = index;
    }

    @Override
    public void accept(Throwable error) {
        if (index == 17) {
            Logger2.error("RxJava", "未处理的 Rx 异常：" + error);
        }
    }
}
