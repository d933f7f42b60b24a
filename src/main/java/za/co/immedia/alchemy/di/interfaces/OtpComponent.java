/*
 * Activity-scoped injector shared by the OTP activity, its fragment and the delete-account OTP
 * activity, so all three get their fields from AlchemyModule, AlchemyGloballabsModule and
 * OtpModule, with AlchemyComponent as a required dependency.
 */
package za.co.immedia.alchemy.di.interfaces;

import dagger.Component;

import za.co.immedia.alchemy.di.AlchemyGloballabsModule;
import za.co.immedia.alchemy.di.AlchemyModule;
import za.co.immedia.alchemy.di.OtpModule;
import za.co.immedia.alchemy.di.annotations.ActivityScope;
import za.co.immedia.alchemy.ui.register.OtpActivity;
import za.co.immedia.alchemy.ui.register.OtpFragment;
import za.co.immedia.alchemy.ui.settings.DeleteAccountOTPActivity;

@ActivityScope
@Component(dependencies = {AlchemyComponent.class}, modules = {AlchemyModule.class, AlchemyGloballabsModule.class, OtpModule.class})
public interface OtpComponent {

    void inject(OtpActivity otpActivity);

    void inject(DeleteAccountOTPActivity deleteAccountOTPActivity);

    void inject(OtpFragment otpFragment);
}
