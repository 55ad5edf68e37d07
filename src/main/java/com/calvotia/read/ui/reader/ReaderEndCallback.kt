/*
 * Implements one callable that picks its behaviour from target, while kind holds the object to
 * work on. Target 0 gives a BackgroundBuilder a resource color and a 25dp corner radius. Target 1
 * hands the work to ReaderEndFragment.applyEndBackground and returns its result. Any other target
 * passes the Int argument to binding.rcvCover.t0.
 */
package com.calvotia.read.ui.reader

import android.content.Context
import background.BackgroundBuilder
import com.calvotia.read.databinding.AdapterReader4ItemEndBinding
import app.util.DensityUtils

public class ReaderEndCallback : Function1<Any, Any?> {
  val kind: Any
  val target: Int

  constructor(kind: Any, target: Int) {
    this.kind = kind
    this.target = target
  }

  override fun invoke(p1: Any): Any? {
    when(target) {
      0 -> {
        val context = kind as Context
        val builder = p1 as BackgroundBuilder
        builder.setColor(context.getColor(2131099773))
        builder.cornerRadius = DensityUtils.dpToPx(25f)
      }
      1 -> {
        return ReaderEndFragment.applyEndBackground(kind as Context, p1 as BackgroundBuilder)
      }
      else -> {
        var binding = kind as AdapterReader4ItemEndBinding
        var position = p1 as Int
        binding.rcvCover.t0(position)
      }
    }
    return Unit
  }
}
