/*
 * Launches a chosen activity to handle selected text. It takes a context, a resolved activity, a
 * read-only flag, the full text and a selection value. Only the selected slice of the text is
 * sent, in a process-text intent addressed directly to that activity.
 */
package app.texttools;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import androidx.compose.ui.text.e0_2;

import kotlin.Unit;

import app.lambda.Function5Type;

public final class ProcessTextIntentFactory implements Function5Type {
    @Override
    public final Object invoke(Object arg1, Object arg2, Object arg3, Object arg4, Object arg5) {
        Context ctx = (Context) arg1;
        ResolveInfo resolveInfo = (ResolveInfo) arg2;
        boolean isReadOnly = (boolean) arg3;
        CharSequence content = (CharSequence) arg4;
        e0_2 information = (e0_2) arg5;

        long selectedText = information.a;
        // The subsequence bounds come from the long field `a` of the selection value. Bounds
        // outside the text make subSequence throw IndexOutOfBoundsException.
        String selectedContent = content.subSequence(e0_2.g(selectedText), e0_2.f(selectedText)).toString();

        Intent intent2 = new Intent().setAction(Intent.ACTION_PROCESS_TEXT)
                .setType("text/plain");
        intent2.putExtra(Intent.EXTRA_PROCESS_TEXT_READONLY, isReadOnly);
        Intent activityIntent = intent2;
        ActivityInfo activityInfo = resolveInfo.activityInfo;
        // Setting the class name makes the intent explicit, so only the resolved activity receives
        // it rather than any matching handler.
        Intent targetIntent = activityIntent.setClassName(activityInfo.packageName, activityInfo.name);

        targetIntent.putExtra(Intent.EXTRA_PROCESS_TEXT, selectedContent);
        // Launched from the supplied context. The Unit return satisfies the function type.
        ctx.startActivity(targetIntent);

        return Unit.INSTANCE;
    }
}
