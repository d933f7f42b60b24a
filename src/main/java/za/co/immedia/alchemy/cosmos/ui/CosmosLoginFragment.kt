/*
 * The plain sign-in screen. It inflates its binding in onCreateView and hands the form's views to
 * setupSignIn after the base class has set up the view model. When the publisher sign-in
 * completes, it continues with the phone number and country picker from the same binding. All
 * state and navigation live in CosmosAuthFragment.
 */
package za.co.immedia.alchemy.cosmos.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import za.co.immedia.alchemy.databinding.FragmentCosmosLoginBinding
import za.co.immedia.alchemy.di.interfaces.LoginComponent

/**
 * Sign-in to the news publisher's account with e-mail and password, for a user signed in to the
 * app or already known to the publisher.
 */
class CosmosLoginFragment : CosmosAuthFragment() {

    /**
     * Set in onCreateView. onViewCreated and onCosmosSignedIn read it, so neither may run before
     * the view exists.
     */
    lateinit var binding: FragmentCosmosLoginBinding

    /**
     * Extends the base interface, so a host implementing it passes the base class's cast in
     * onAttach and gets title changes.
     */
    interface OnFragmentInteractionListener : CosmosAuthFragment.OnFragmentInteractionListener

    companion object {
        /**
         * The arguments come from the base class's args, the same keys that its onCreate reads.
         */
        fun newInstance(launchedFromOnboarding: Boolean, selectedTabId: Int) =
            CosmosLoginFragment().apply { arguments = args(launchedFromOnboarding, selectedTabId) }
    }

    /**
     * Selects the component's inject overload for this type, which fills both the base-class and
     * CosmosAuthFragment fields.
     */
    override fun inject(component: LoginComponent) = component.inject(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCosmosLoginBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // super comes first because it creates cosmosViewModel, which the sign-in tap wired below
        // uses.
        super.onViewCreated(view, savedInstanceState)
        setupSignIn(binding.emailEditText, binding.passwordEditText, binding.phoneLayout, binding.btSignIn,
            binding.tvForgetPw, binding.tvRegister, binding.tvTermsPolicy)
    }

    /**
     * The phone and country code are read when sign-in completes, not when the form is set up.
     */
    override fun onCosmosSignedIn() = continueWithPhone(binding.phoneEditText, binding.countryCodePicker)
}
