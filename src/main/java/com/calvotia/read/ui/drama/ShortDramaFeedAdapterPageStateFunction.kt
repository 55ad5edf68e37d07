/*
 * Wraps ShortDramaFeedAdapter.pageStateFor as a one-argument function bound to a receiver, mapping
 * a feed item to its episode page state.
 */
package com.calvotia.read.ui.drama

import kotlin.jvm.internal.FunctionReferenceImpl

internal class ShortDramaFeedAdapterPageStateFunction(
    receiver: Any?
) : FunctionReferenceImpl(1, receiver, ShortDramaFeedAdapter::class.java, "pageStateFor", "pageStateFor(Lcom/calvotia/read/ui/drama/ShortDramaFeedItem;)Lcom/calvotia/read/ui/drama/ShortDramaEpisodePageState;", 0),
        Function1<ShortDramaFeedItem, ShortDramaEpisodePageState> {
  /**
   * Throws ClassCastException when the receiver is not an adapter.
   */
  public override fun invoke(p0: ShortDramaFeedItem): ShortDramaEpisodePageState = (this.receiver as
      ShortDramaFeedAdapter).pageStateFor(p0)
}
