/*
 * A clickable text span with two uses chosen by type. Types 0 and 1 open a Store's service terms
 * or privacy policy in WebViewActivity. Type 2, set only by the ExpandableTextView constructor,
 * opens a LinkInfo url through an ACTION_VIEW intent and draws in that view's link color without
 * underline.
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

class LinkSpan : ClickableSpan {
    /**
     * type selects the branch in both overrides; entity and view hold either a Store and a Context
     * or a LinkInfo and an ExpandableTextView, and each branch casts them back.
     */
    private val type: Int
    private val entity: Any
    private val view: Any?

    constructor(entity: Store, view: Context, type: Int) : super() {
        this.type = type
        this.entity = entity
        this.view = view
    }

    constructor(view: ExpandableTextView, entity: LinkInfo) : super() {
        this.type = 2
        this.view = view
        this.entity = entity
    }

    override fun updateDrawState(ds: TextPaint) {
        when (type) {
            2 -> {
                val view = view as ExpandableTextView
                ds.color = view.linkColor
                ds.isUnderlineText = false
            }

            else -> super.updateDrawState(ds)
        }
    }

    override fun onClick(widget: View) {
        when (type) {
            0 -> {
                val entity = entity as Store
                // An empty serviceTerms string makes the tap do nothing; privacyPolicy follows the
                // same rule below.
                if (entity.serviceTerms.isNotEmpty()) {
                    WebViewActivity.openWebView(view as Context, entity.serviceTerms)
                }
            }

            1 -> {
                val entity = entity as Store
                if (entity.privacyPolicy.isNotEmpty()) {
                    WebViewActivity.openWebView(view as Context, entity.privacyPolicy)
                }
            }

            else -> {
                val view = view as ExpandableTextView
                val entity = entity as LinkInfo
                val intent = Intent().apply {
                    action = Intent.ACTION_VIEW
                    // NEW_TASK lets startActivity work when the view's context is not an Activity.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    data = Uri.parse(entity.url)
                }
                view.context.startActivity(intent)
            }
        }
    }
}
