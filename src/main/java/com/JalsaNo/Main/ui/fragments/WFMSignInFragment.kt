package com.JalsaNo.Main.ui.fragments

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.Keep
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.JalsaNo.Main.R
import com.JalsaNo.Main.ui.Interface.WFMScreenListener
import com.JalsaNo.Main.ui.viemodels.SignInViewModel
import com.JalsaNo.Util.Log
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * First WFM page: signs the user in to the WFM server (token) and waits for the shift assignments.
 * Once signed in with assignments, the button goes on to the clock-in page.
 */
@AndroidEntryPoint(Fragment::class)
class WFMSignInFragment @Keep constructor() : Hilt_WFMSignInFragment() {

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    private val signInViewModel: SignInViewModel by viewModels()
    var listener: WFMScreenListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (listener == null) listener = (parentFragment as? WFMScreenListener) ?: (context as? WFMScreenListener)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_wfm_sign_in, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tvSignIn = view.requireViewById<TextView>(R.id.tvSignIn)
        val btSignIn = view.requireViewById<Button>(R.id.btSignIn)
        val progress = view.requireViewById<ProgressBar>(R.id.progressSignIn)
        val ivNoNetwork = view.requireViewById<ImageView>(R.id.ivNoNetwork)

        signInViewModel.signInTextLiveData.observe(viewLifecycleOwner) { tvSignIn.text = it }
        signInViewModel.signInBtnTextLiveData.observe(viewLifecycleOwner) { btSignIn.text = it }
        signInViewModel.progressVisibleLiveData.observe(viewLifecycleOwner) {
            progress.visibility = if (it == true) View.VISIBLE else View.GONE
        }
        signInViewModel.retryBtVisibleLiveData.observe(viewLifecycleOwner) {
            btSignIn.visibility = if (it == false) View.GONE else View.VISIBLE
        }
        signInViewModel.ivNoNetworkLiveData.observe(viewLifecycleOwner) {
            ivNoNetwork.visibility = if (it == true) View.VISIBLE else View.GONE
        }
        // Signed in with assignments: the clock-in page takes over.
        signInViewModel.shiftAssignmentsLiveData.observe(viewLifecycleOwner) { shifts ->
            if (!shifts.isNullOrEmpty() && signInViewModel.isUserWfmSignedIn.value == true) {
                Log.d("[PTT]", "wfm - WFMSignInFragment - ${shifts.size} shift assignments")
                listener?.openClock()
            }
        }
        signInViewModel.isUserWfmSignedIn.observe(viewLifecycleOwner) { }

        btSignIn.setOnClickListener {
            // Not signed in (or signed in with no assignments yet): ask for a token, which also
            // fetches the assignments.
            if (signInViewModel.isUserWfmSignedIn.value == true && !signInViewModel.shiftAssignmentsLiveData.value.isNullOrEmpty()) {
                listener?.openClock()
            } else {
                signInViewModel.generateToken()
            }
        }
    }
}
