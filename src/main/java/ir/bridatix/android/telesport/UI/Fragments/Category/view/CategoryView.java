/*
 * What the presenter and adapter need from the screen: the parsed list and the id and name of a
 * tapped row; toasts and progress come from BaseView.
 */
package ir.bridatix.android.telesport.UI.Fragments.Category.view;

import ir.bridatix.android.telesport.UI.Fragments.Category.Model.POJO.CategoryM;
import ir.bridatix.android.telesport.base.BaseView;

import java.util.ArrayList;

public interface CategoryView extends BaseView {
    void showCategories(ArrayList<CategoryM> categories);
    void onCategoryClicked(String idCategory, String titleCategory);
}
