/*
 * Wraps one of two fixed actions as a Function0, chosen by which constructor ran. With caseId 0 it
 * copies saver, registry, title, extra and items into an OwnerState. With caseId 1 it forwards a
 * Context, a BlockAttachment and four strings to PdfAttachmentBlockKt.a and returns that result.
 * Both cases share the same Any?-typed fields, so invoke casts them back per case, and a field of
 * the wrong type fails with ClassCastException there rather than at construction.
 */
package app.wrappers

import android.content.Context
import io.intercom.android.sdk.blocks.lib.models.BlockAttachment
import io.intercom.android.sdk.survey.block.PdfAttachmentBlockKt

import registrations.RegistryEntryHandle

import java.io.Serializable

class MultiCaseFunction0 : Function0<Any?> {
    @JvmField val caseId: Int
    @JvmField val ownerState: Any?
    @JvmField val attachment: Any?
    @JvmField val registry: Any?
    @JvmField val title: String?
    @JvmField val extra: Any?
    @JvmField val items: Serializable?

    constructor(
            ownerState: OwnerState?,
            saver: ValueSaver?,
            registry: SaveableRegistry?,
            title: String?,
            extra: Any?,
            items: Array<Any?>?,
    ) {
        caseId = 0
        this.ownerState = ownerState
        // In case 0 the attachment field holds the ValueSaver, and items holds the array as a
        // Serializable.
        this.attachment = saver
        this.registry = registry
        this.title = title
        this.extra = extra
        this.items = items
    }

    constructor(
            context: Context?,
            attachment: BlockAttachment?,
            title: String?,
            registry: String?,
            extra: String?,
            items: String?,
    ) {
        caseId = 1
        // In case 1 ownerState holds the Context, and registry, extra and items hold plain
        // strings.
        this.ownerState = context
        this.attachment = attachment
        this.title = title
        this.registry = registry
        this.extra = extra
        this.items = items
    }

    override fun invoke(): Any? {
        when (caseId) {
            0 -> {
                val c = (ownerState as OwnerState)
                val d = (attachment as ValueSaver)
                val e = (registry as SaveableRegistry?)
                val g = (items as Array<Any?>)
                run {
                    var changed = false
                    // This compares by identity, so a new registry object counts as a change even
                    // if it equals the old one. The title check below uses equals, so an equal
                    // title string does not count as a change.
                    if (c.registry !== e) {
                        c.registry = e
                        changed = true
                    }
                    if (title != c.title) {
                        c.title = title
                        changed = true
                    }

                    // These are overwritten on every call but never set changed, so a new saver on
                    // its own leaves the pending registration in place.
                    c.saver = d
                    c.extra = extra
                    c.items = g
                    val pending = c.pending
                    // re-register only when the registry or the key changed
                    if (pending != null && changed) {
                        (pending as RegistryEntryHandle).unregister()
                        // Pending is cleared before onChanged runs, so it is already null during
                        // that callback.
                        c.pending = null
                        c.onChanged()
                    }
                }
                return Unit
            }
            else -> {
                val res =
                        PdfAttachmentBlockKt.a(
                                (ownerState as Context?),
                                (attachment as BlockAttachment?),
                                title,
                                (registry as String?),
                                (extra as String?),
                                (items as String?)
                        )
                return res
            }
        }
    }
}
