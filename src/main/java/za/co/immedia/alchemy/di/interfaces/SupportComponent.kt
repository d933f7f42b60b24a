/*
 * Activity-scoped Dagger component that injects SupportActivity using AlchemyComponent's bindings
 * plus SupportModule and AlchemyModule.
 */
package za.co.immedia.alchemy.di.interfaces

import dagger.Component
import za.co.immedia.alchemy.di.AlchemyModule
import za.co.immedia.alchemy.di.SupportModule
import za.co.immedia.alchemy.di.annotations.ActivityScope
import za.co.immedia.alchemy.ui.support.SupportActivity

@ActivityScope
@Component(dependencies = [AlchemyComponent::class],modules = [SupportModule::class,AlchemyModule::class])
interface SupportComponent{
    fun inject(supportActivity: SupportActivity)
}
