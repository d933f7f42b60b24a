/*
 * Declares an activity-scoped Dagger component that draws on the bindings of AlchemyComponent plus
 * ContentModerationModule and AlchemyModule, and fills the injected fields of the four
 * content-moderation screens. A screen's fields are populated only after it calls its matching
 * inject overload.
 */
package za.co.immedia.alchemy.di.interfaces

import dagger.Component
import za.co.immedia.alchemy.di.AlchemyModule
import za.co.immedia.alchemy.di.ContentModerationModule
import za.co.immedia.alchemy.di.annotations.ActivityScope
import za.co.immedia.alchemy.ui.contentmoderation.BlockedMembersActivity
import za.co.immedia.alchemy.ui.contentmoderation.MyDevicesActivity
import za.co.immedia.alchemy.ui.contentmoderation.ReportContentDialog
import za.co.immedia.alchemy.ui.contentmoderation.ReportedMembersActivity

@ActivityScope
@Component(dependencies = [AlchemyComponent::class],modules = [ContentModerationModule::class,AlchemyModule::class])
interface ContentModerationComponent {
    fun inject(myDevicesActivity: MyDevicesActivity)
    fun inject(blockedMembersActivity: BlockedMembersActivity)
    fun inject(reportContentActivity: ReportContentDialog)
    fun inject(reportedMembersActivity: ReportedMembersActivity)
}
