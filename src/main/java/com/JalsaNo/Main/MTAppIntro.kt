/*
 * Builds a two-slide onboarding intro on top of AppIntro and, once the user finishes or skips it,
 * opens MTPermissionActivity and closes itself. onCreate assembles the first slide's title and
 * description from string resources, wrapping them for bidirectional display when the layout
 * context is right-to-left, then adds a fixed location slide.
 */
package com.JalsaNo.Main

import android.content.Intent
import android.os.Bundle
import androidx.core.text.BidiFormatter
import androidx.core.text.TextDirectionHeuristicsCompat
import androidx.fragment.app.Fragment
import com.github.appintro.AppIntro
import com.github.appintro.AppIntroFragment
import java.util.Locale

class MTAppIntro : AppIntro() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val resources = resources

        // The parts are joined with no added spacing, so any gap between the app name and the
        // intro text comes only from the space_bar string.
        val mydescription =  resources.getString(R.string.app_name) +  resources.getString(R.string.space_bar) + resources.getString(R.string.intro_description_app)
        var mytitle = resources.getString(R.string.intro_title_welcome) + "\n" + resources.getString(R.string.app_name) + "\n" + resources.getString(R.string.by) + resources.getString(R.string.copyright_intro)

        if (BidiFormatter.getInstance().isRtlContext())
        {
            val currentLocale = Locale.getDefault() // Or some other locale
            // ANYRTL_LTR treats the whole text as right-to-left if it holds any strong RTL
            // character and left-to-right otherwise, so mixed Latin and RTL lines keep one
            // consistent order.
            mytitle = BidiFormatter.getInstance(currentLocale).unicodeWrap(mytitle, TextDirectionHeuristicsCompat.ANYRTL_LTR)
        }
        if (BidiFormatter.getInstance().isRtlContext())
        {
            val currentLocale = Locale.getDefault() // Or some other locale
            val mydescription2 = BidiFormatter.getInstance(currentLocale).unicodeWrap(mydescription, TextDirectionHeuristicsCompat.ANYRTL_LTR)
            addSlide(AppIntroFragment.createInstance( mytitle,mydescription2, R.drawable.app_launcher,   R.color.black,0,R.color.white) )
        } else {

        addSlide(AppIntroFragment.createInstance(mytitle, mydescription, R.drawable.app_launcher, R.color.black, 0,R.color.white))
        }
        addSlide(AppIntroFragment.createInstance(
            getString(R.string.intro_title_location),
            getString(R.string.intro_description_location),
            R.drawable.ic_baseline_location_on_white, R.color.black, 0,R.color.white))

    }
    override fun onDonePressed(currentFragment: Fragment?) {
        super.onDonePressed(currentFragment)

        startActivity(Intent(this, MTPermissionActivity::class.java))
        // finish removes the intro from the back stack, so pressing back in the permission screen
        // does not return here; skip follows the same path.
        finish()
    }
    override fun onSkipPressed(currentFragment: Fragment?) {
        super.onSkipPressed(currentFragment)
        startActivity(Intent(this, MTPermissionActivity::class.java))
        finish()    }

}
