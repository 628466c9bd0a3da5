/*
 * Opens a categories screen when invoked. It fills a new Bundle with the categories string and
 * title, adds taxonomy entries through addTaxonomyArgs, attaches the bundle as the fragment's
 * arguments and asks the owning repository to open the fragment. Both kinds run identical steps
 * and return Unit.
 */
package app.ui.callbacks;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final /* synthetic */ class OpenCategoryAction implements Function0 {
    public final /* synthetic */ int kind;
    public final /* synthetic */ DashboardRepository owner;
    public final /* synthetic */ String categories;
    public final /* synthetic */ String categoryTitle;

    public /* synthetic */ OpenCategoryAction(DashboardRepository dashboardRepository, String str, String str2, int i) {
        this.kind = i;
        this.owner = dashboardRepository;
        this.categories = str;
        this.categoryTitle = str2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Fragment categoriesFragment = new CategoriesFragment();
                Bundle bundle = new Bundle();
                // Both strings are stored exactly as captured. A null is stored as null, since
                // Bundle accepts null values.
                bundle.putString("categories", this.categories);
                bundle.putString("category_title", this.categoryTitle);
                // The four literals are passed in this order and written into the same bundle
                // before it is attached to the fragment.
                DashboardRepository.addTaxonomyArgs(bundle, "category", "categories", "posts", "taxonomy");
                categoriesFragment.setArguments(bundle);
                // Each invocation creates a new fragment and bundle, so calling it twice opens two
                // separate instances.
                this.owner.openFragment(categoriesFragment);
                return Unit.INSTANCE;
            default:
                Fragment categoriesFragment2 = new CategoriesFragment();
                Bundle bundle2 = new Bundle();
                bundle2.putString("categories", this.categories);
                bundle2.putString("category_title", this.categoryTitle);
                DashboardRepository.addTaxonomyArgs(bundle2, "category", "categories", "posts", "taxonomy");
                categoriesFragment2.setArguments(bundle2);
                this.owner.openFragment(categoriesFragment2);
                return Unit.INSTANCE;
        }
    }
}
