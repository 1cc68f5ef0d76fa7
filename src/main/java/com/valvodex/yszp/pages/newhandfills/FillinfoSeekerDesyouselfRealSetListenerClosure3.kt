/*
 * Opens or closes the popup layout lin_pop with a 200 ms scale animation on each click, taking its
 * direction from the fragment's shared isview flag and flipping that flag. After each animation it
 * posts a follow-up runnable that also waits 200 ms, so the runnable starts about when the scale
 * ends.
 */
package com.valvodex.yszp.pages.newhandfills

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Handler
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import com.valvodex.yszp.R

class FillinfoSeekerDesyouselfRealSetListenerClosure3(val fragment: FillinfoSeekerDesyouself) : View.OnClickListener {
    override fun onClick(v: View?) {
        try {
            // The popup is made visible before either branch, so the closing animation can be seen
            // and the opening one starts from a shown view.
            fragment.view!!.findViewById<LinearLayout>(R.id.lin_pop).visibility = View.VISIBLE
            if (fragment.isview) {
                // Collapse the popup towards its top-left area
                fragment.view!!.findViewById<LinearLayout>(R.id.lin_pop).pivotX =
                    (fragment.view!!.findViewById<LinearLayout>(R.id.lin_pop).width / 10).toFloat()
                // With pivotY at 0 and pivotX at a tenth of the width, a 300 px wide popup scales
                // about the point (30, 0). Integer division means a width of 305 also gives 30.
                fragment.view!!.findViewById<LinearLayout>(R.id.lin_pop).pivotY = 0F
                val animatorSet = AnimatorSet()
                val animator1 = ObjectAnimator.ofFloat(fragment.view!!.findViewById<LinearLayout>(R.id.lin_pop), "scaleX", 1f, 0f)
                val animator2 = ObjectAnimator.ofFloat(fragment.view!!.findViewById<LinearLayout>(R.id.lin_pop), "scaleY", 1f, 0f)
                animatorSet.duration = 200
                animatorSet.interpolator = DecelerateInterpolator()
                // Both axes run together, so the popup shrinks evenly toward the pivot.
                animatorSet.play(animator1).with(animator2)
                animatorSet.start()
                // The flag flips as the animation starts, so a click during the 200 ms takes the
                // other branch.
                fragment.isview = false
                Handler().postDelayed(FillinfoSeekerDesyouselfRealSetListenerClosure3x1(this@FillinfoSeekerDesyouselfRealSetListenerClosure3), 200)
            } else {
                // Expand the popup from its top-left area
                fragment.view!!.findViewById<LinearLayout>(R.id.lin_pop).pivotX =
                    (fragment.view!!.findViewById<LinearLayout>(R.id.lin_pop).width / 10).toFloat()
                fragment.view!!.findViewById<LinearLayout>(R.id.lin_pop).pivotY = 0F
                val animatorSet = AnimatorSet()
                // The popup starts at zero scale and grows from the pivot to full size.
                val animator1 = ObjectAnimator.ofFloat(fragment.view!!.findViewById<LinearLayout>(R.id.lin_pop), "scaleX", 0f, 1f)
                val animator2 = ObjectAnimator.ofFloat(fragment.view!!.findViewById<LinearLayout>(R.id.lin_pop), "scaleY", 0f, 1f)
                animatorSet.duration = 200
                animatorSet.interpolator = DecelerateInterpolator()
                animatorSet.play(animator1).with(animator2)
                animatorSet.start()

                fragment.isview = true
                // The 200 ms delay matches animatorSet.duration.
                Handler().postDelayed(FillinfoSeekerDesyouselfRealSetListenerClosure3x2(this@FillinfoSeekerDesyouselfRealSetListenerClosure3), 200)
            }
        } catch (e: Exception) {
            // Any exception, such as a null fragment view hitting the !! calls, is printed, and
            // the click has no further effect.
            e.printStackTrace()
        }
    }
}
