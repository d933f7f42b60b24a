/*
 * Declares the Dagger component that fills the dependencies of the lab report screens: a report
 * listing fragment, a report detail activity and a patient report history activity. It uses two
 * modules and depends on the parent AlchemyComponent, which must be supplied when the component is
 * built.
 */
package za.co.immedia.alchemy.di.interfaces;

import dagger.Component;

import za.co.immedia.alchemy.di.AlchemyGloballabsModule;
import za.co.immedia.alchemy.di.AlchemyModule;
import za.co.immedia.alchemy.di.annotations.ActivityScope;
import za.co.immedia.alchemy.ui.reports.PatientReportHistoryActivity;
import za.co.immedia.alchemy.ui.reports.ReportDetailActivity;
import za.co.immedia.alchemy.ui.reports.ReportListingFragment;

@Component(dependencies = {AlchemyComponent.class}, modules = {AlchemyGloballabsModule.class, AlchemyModule.class})
@ActivityScope
public interface AlchemyGloballabsComponent {

    void inject(ReportListingFragment reportListingFragment);

    void inject(ReportDetailActivity reportDetailActivity);

    void inject(PatientReportHistoryActivity patientReportHistoryActivity);
}
