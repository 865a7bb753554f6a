/*
 * Hosts every fragment in nav_host and wires the navigation buttons. Most screens replace the
 * current fragment and add a back-stack entry, OCR opens its own activity, and the daily-word
 * switch forwards its checked state to a ReminderToggleListener. refresh empties the back stack,
 * which leaves the first HomeFragment showing.
 */
package com.teltator.bengalidictionary

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.base.Controller
import app.reminder.ReminderToggleListener
import com.teltator.bengalidictionary.ui.aboutus.AboutUsFragment
import com.teltator.bengalidictionary.ui.characterocr.OcrActivity
import com.teltator.bengalidictionary.ui.characterocr.OcrHistoryFragment
import com.teltator.bengalidictionary.ui.favourite.FavouriteFragment
import com.teltator.bengalidictionary.ui.history.HistoryFragment
import com.teltator.bengalidictionary.ui.home.HomeFragment
import com.teltator.bengalidictionary.ui.quiz.QuizFragment
import core.AppGlobals

/**
 * The start: sets up the globals, shows the home search and reaches every other screen. Home
 * goes back to the search screen through the reminder listener's refresh.
 */
class MainActivity : AppCompatActivity(), Controller {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built first, before the layout and listeners; the instance is not stored, so only what
        // its constructor does with this activity matters.
        AppGlobals(this)
        setContentView(R.layout.activity_main)
        // One listener instance is shared by the home button and the switch, and it receives this
        // activity.
        val reminder = ReminderToggleListener(this)
        findViewById<View>(R.id.btnHome).setOnClickListener { reminder.onRefresh() }
        findViewById<View>(R.id.btnFavourite).setOnClickListener { showFragment(FavouriteFragment()) }
        findViewById<View>(R.id.btnHistory).setOnClickListener { showFragment(HistoryFragment()) }
        findViewById<View>(R.id.btnQuiz).setOnClickListener { showFragment(QuizFragment()) }
        findViewById<View>(R.id.btnOcrHistory).setOnClickListener { showFragment(OcrHistoryFragment()) }
        findViewById<View>(R.id.btnAbout).setOnClickListener { showFragment(AboutUsFragment()) }
        findViewById<View>(R.id.btnOcr).setOnClickListener {
            startActivity(Intent(this, OcrActivity::class.java))
        }
        findViewById<CompoundButton>(R.id.dailyWordSwitch)
            .setOnCheckedChangeListener { _, checked -> reminder.onToggle(checked) }
        // Only on a fresh start: after recreation the fragment manager restores the shown fragment
        // itself, and a replace here would discard it.
        if (savedInstanceState == null) {
            // No addToBackStack, so this HomeFragment is the base that popping every entry returns
            // to.
            supportFragmentManager.beginTransaction().replace(R.id.nav_host, HomeFragment()).commit()
        }
    }

    /**
     * Each call adds a back-stack entry, so after pressing two screen buttons in a row the system
     * back must be pressed twice to reach home.
     */
    fun showFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(R.id.nav_host, fragment)
            .addToBackStack(null).commit()
    }

    override fun refresh() {
        // POP_BACK_STACK_INCLUSIVE removes every entry, the oldest included, leaving the
        // HomeFragment that was never stacked; an empty stack makes this do nothing.
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }
}
