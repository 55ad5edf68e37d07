/*
 * Watches the store count state, switching the store icon and its animation between an unread and
 * a plain look and recording the result in isStoreCountEnable.
 */
package com.calvotia.read.ui.reader

import android.util.Log
import android.view.View
import com.calvotia.read.R

internal suspend fun ReaderContentFragment.collectStoreCountFlow() {
    storeViewModel.storeCountFlow.collect { state ->
        when (state) {
            is BooklyStates.Success -> {
                Log.d("arch_advice_module","storeCountFlow current data size ${state.data}")
                if(state.data > 0){
                    isStoreCountEnable = true

                    // The icon and animation change only while the activity's content view is
                    // found, but the flag is set either way.
                    if(requireActivity().window.decorView.findViewById<View>(android.R.id.content) != null){
                        binding.ivStore.setImageResource(R.drawable.ic_store_unread)
                        if(binding.lottieStore.visibility != View.VISIBLE){
                            binding.lottieStore.visible()
                        }
                    }
                } else {
                    // A count of zero or less hides the animation.
                    isStoreCountEnable = false
                    binding.ivStore.setImageResource(R.drawable.ic_store)
                    binding.lottieStore.gone()
                }
            }
            is BooklyStates.Error -> {

            }
            else -> {}
        }
    }
}
