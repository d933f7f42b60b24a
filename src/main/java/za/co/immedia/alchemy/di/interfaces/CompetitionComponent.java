/*
 * Declares the competition screen's per-screen graph, built from AlchemyModule and
 * CompetitionModule on top of the app-wide component.
 */
package za.co.immedia.alchemy.di.interfaces;

import dagger.Component;

import za.co.immedia.alchemy.di.AlchemyModule;
import za.co.immedia.alchemy.di.CompetitionModule;
import za.co.immedia.alchemy.di.annotations.ActivityScope;
import za.co.immedia.alchemy.ui.competition.CompetitionFragment;

@ActivityScope
@Component(dependencies = {AlchemyComponent.class}, modules = {AlchemyModule.class, CompetitionModule.class})
public interface CompetitionComponent {

    void inject(CompetitionFragment competitionFragment);
}
