/*
 * Keeps the fragments and their title resources in two lists that share indexes, so page i has the
 * title at titles[i].
 */
package za.co.immedia.alchemy.ui.adapters;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

/** ViewPager2 pages added one by one, each with the string resource of its tab title. */
public class DynamicTabAdapter extends FragmentStateAdapter {

    private final Fragment host;
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<Integer> titles = new ArrayList<>();

    public DynamicTabAdapter(@NonNull Fragment host) {
        super(host);
        this.host = host;
    }

    public void addFragment(Fragment fragment, @StringRes int title) {
        fragments.add(fragment);
        titles.add(title);
        // Announces only the new last position, so existing pages keep their state.
        notifyItemInserted(fragments.size() - 1);
    }

    public String getTitle(int position) {
        // Resolves the title through the host fragment's resources each time it is asked.
        return host.getString(titles.get(position));
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the stored instance rather than making a new one.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
