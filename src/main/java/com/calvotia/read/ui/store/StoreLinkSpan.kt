/*
 * A clickable text span whose click and look depend on linkType: 0 and 1 open the store's privacy
 * policy or service terms in WebViewActivity, and other values open a LinkInfo url with an
 * ACTION_VIEW intent. Each constructor stores a matching target and context pair, which onClick
 * and updateDrawState cast back according to linkType.
 */
package com.calvotia.read.ui.store

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.calvotia.read.model.Store
import com.calvotia.read.ui.activity.WebViewActivity
import com.calvotia.read.ui.widget.expandable.ExpandableTextView
import link.LinkInfo

class StoreLinkSpan : ClickableSpan {
    val target: Any
    val context: Any
    /**
     * Types 0 and 1 come with a Store target and a Context, while the second constructor always
     * sets 2 with a LinkInfo target and an ExpandableTextView.
     */
    val linkType: Int

    constructor(store: Store, ctx: Context, type: Int) : super() {
        target = store
        context = ctx
        linkType = type
    }

    constructor(view: ExpandableTextView, link: LinkInfo) : super() {
        target = link
        context = view
        linkType = 2
    }

    override fun onClick(widget: View) {
        when (linkType) {
            0 -> {
                val store = target as Store
                // An empty URL makes the click do nothing.
                if (store.privacyPolicy.isNotEmpty()) {
                    WebViewActivity.openWebView(context as Context, store.privacyPolicy)
                }
            }
            1 -> {
                val store = target as Store
                if (store.serviceTerms.isNotEmpty()) {
                    WebViewActivity.openWebView(context as Context, store.serviceTerms)
                }
            }
            else -> {
                val view = context as ExpandableTextView
                val intent = Intent()
                intent.action = Intent.ACTION_VIEW
                // NEW_TASK lets startActivity work even when the view's context is not an Activity.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.data = Uri.parse((target as LinkInfo).url)
                view.context.startActivity(intent)
            }
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        when (linkType) {
            2 -> {
                // Type 2 links use the view's linkColor without an underline, while types 0 and 1
                // keep ClickableSpan's default drawing.
                ds.color = (context as ExpandableTextView).linkColor
                ds.setUnderlineText(false)
            }
            else -> super.updateDrawState(ds)
        }
    }
}
