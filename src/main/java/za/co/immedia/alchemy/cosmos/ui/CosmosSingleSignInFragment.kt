/*
 * Signs in to the news publisher and then to the app on one screen. The base setupSignIn receives
 * this screen's fields and buttons, and once the publisher sign-in succeeds, the phone step
 * follows directly.
 */
package za.co.immedia.alchemy.cosmos.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import za.co.immedia.alchemy.databinding.FragmentCosmosSingleLoginBinding
import za.co.immedia.alchemy.di.interfaces.LoginComponent

/**
 * One sign-in for a user signed in to neither the app nor the news publisher: the publisher
 * account with e-mail and password, then the app with the phone number.
 */
class CosmosSingleSignInFragment : CosmosAuthFragment() {

    /**
     * Set in onCreateView; onCosmosSignedIn reads it, so it must only run once the view exists.
     */
    lateinit var binding: FragmentCosmosSingleLoginBinding

    interface OnFragmentInteractionListener : CosmosAuthFragment.OnFragmentInteractionListener

    companion object {
        fun newInstance(launchedFromOnboarding: Boolean, selectedTabId: Int) =
            CosmosSingleSignInFragment().apply { arguments = args(launchedFromOnboarding, selectedTabId) }
    }

    override fun inject(component: LoginComponent) = component.inject(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCosmosSingleLoginBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupSignIn(binding.emailEditText, binding.passwordEditText, binding.phoneLayout, binding.btSignIn,
            binding.tvForgetPw, binding.tvRegister, binding.tvTermsPolicy)
    }

    /**
     * Unlike registration, no profile update or opt-in screen comes between the publisher sign-in
     * and the phone step.
     */
    override fun onCosmosSignedIn() = continueWithPhone(binding.phoneEditText, binding.countryCodePicker)
}
