/*
 * Runs a meaning quiz over dict_bengali. Each round picks a random word, then decrypts its meaning
 * and up to three other random meanings with the KEY from MyPrefs, and shuffles them into buttons.
 * A tap reports the result and starts the next round. onCreateView binds the views, builds the
 * loading dialog, requests the interstitial that BackPressCallback kind 7 shows on back, and
 * starts BackgroundTask type 3. startQuiz reads AppContextHolder.database, which must already be
 * open.
 */
package com.teltator.bengalidictionary.ui.quiz

import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.ads.FragmentAdCallback
import app.async.BackgroundTask
import app.cipher.TextCipher
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.teltator.bengalidictionary.R
import data.AppContextHolder
import fragment.BackPressCallback

/**
 * A word from the dictionary with four meanings to choose from, one of them its own. Choosing
 * says right or wrong and brings the next word. BackgroundTask type 3 counts the words first.
 */
class QuizFragment : Fragment() {

    var loadingDialog: ProgressDialog? = null
    var totalWords = 0
    @JvmField var interstitialAd: InterstitialAd? = null

    private lateinit var wordText: TextView
    private lateinit var choices: LinearLayout
    private lateinit var resultText: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_quiz, container, false)
        wordText = root.findViewById<TextView>(R.id.quizWord)
        choices = root.findViewById<LinearLayout>(R.id.quizChoices)
        resultText = root.findViewById<TextView>(R.id.quizResult)

        loadingDialog = ProgressDialog(requireActivity())
        loadingDialog!!.setMessage("Loading words…")

        InterstitialAd.load(
            requireActivity(), getString(R.string.quiz_interstitial_ad_unit_id),
            AdRequest.Builder().build(), FragmentAdCallback(5, this)
        )
        // Registered with viewLifecycleOwner, so the callback goes away with this fragment's view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, BackPressCallback(7, this))
        BackgroundTask(3, this).execute(*arrayOfNulls<Void>(0))
        return root
    }

    fun startQuiz() {
        val db = AppContextHolder.database!!
        val key = requireActivity().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getString("KEY", "")
        val word = db.rawQuery("SELECT id, beng_word, beng_meaning FROM dict_bengali ORDER BY RANDOM() LIMIT 1", null)
        // With an empty table there is no row, so the round is skipped and the screen keeps what
        // it already showed.
        if (!word.moveToFirst()) {
            word.close()
            return
        }
        val id = word.getString(0)
        val answer = TextCipher.decrypt(word.getString(2).trim(), key)
        wordText.text = word.getString(1).trim()
        word.close()

        val options = ArrayList<String>()
        options.add(answer)
        // Excluding the id keeps the answer's own row out, yet another word with the same
        // decrypted meaning can still appear and would also count as right. Fewer than four words
        // in the table give fewer buttons.
        val others = db.rawQuery(
            "SELECT beng_meaning FROM dict_bengali WHERE id <> ? ORDER BY RANDOM() LIMIT 3", arrayOf(id)
        )
        while (others.moveToNext()) {
            options.add(TextCipher.decrypt(others.getString(0).trim(), key))
        }
        others.close()
        // Without the shuffle, the right answer would always be the first button.
        options.shuffle()

        choices.removeAllViews()
        for (option in options) {
            val button = Button(requireActivity())
            button.text = option
            button.setOnClickListener {
                // Built before startQuiz because startQuiz replaces wordText with the next word,
                // so the message names the word just answered and its meaning.
                resultText.text = if (option == answer) "Right!" else "Wrong! " + wordText.text + ": " + answer
                startQuiz()
            }
            choices.addView(button)
        }
    }
}
