/*
 * Waiting dialog that a touch outside does not dismiss, with one description line. The setters may
 * run before show. They only store loadDes and textVisible, and applyText pushes those values to
 * the view once onCreate has inflated the binding. The line shows only while text is visible and
 * the description is not empty.
 */
package com.calvotia.common.view.weigit;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.calvotia.common.R;
import com.calvotia.common.databinding.LayoutLoadingPorgressBinding;

/**
 * The waiting dialog base activities show while a page works; its text line shows the load
 * description when one is set and visible.
 */
public class WaitPorgressDialog extends Dialog {

    private LayoutLoadingPorgressBinding binding;
    private boolean textVisible = true;
    private String loadDes;

    public WaitPorgressDialog(Context context) {
        this(context, R.style.CustomDialog);
    }

    public WaitPorgressDialog(Context context, int themeResId) {
        super(context, themeResId);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LayoutLoadingPorgressBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());
        applyText();
    }

    public void setTextVisible(boolean visible) {
        textVisible = visible;
        applyText();
    }

    public void setLoadDes(String loadDes) {
        this.loadDes = loadDes;
        // Setting a description also resets visibility from it, overriding an earlier
        // setTextVisible. A null or empty description hides the line.
        textVisible = !TextUtils.isEmpty(loadDes);
        applyText();
    }

    private void applyText() {
        // There is no view before onCreate, and onCreate calls this again.
        if (binding == null) return;
        binding.tvLoadDes.setText(loadDes);
        binding.tvLoadDes.setVisibility(textVisible && !TextUtils.isEmpty(loadDes) ? View.VISIBLE : View.GONE);
    }
}
