/*
 * Data binding mapper for the app module that binds no layouts of its own and defers to three
 * library mappers returned as dependencies. Its lookup table is empty, so viewIds.get gives 0 for
 * every layout id and both getDataBinder overloads return null. The tag checks can throw only once
 * entries exist in the table.
 */
package com.galtelio.sarikanarya.futbol.superlig.sarilacivert.fb;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    private static final SparseIntArray viewIds = new SparseIntArray(0);

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.talvador.DataBinderMapperImpl());
        result.add(new com.zenvafen.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent view, View views, int layoutId) {
        // A layout with no entry, or a view that already carries a tag, yields null. Only a mapped
        // layout whose root has no tag reaches the throw.
        if((viewIds.get(layoutId) <= 0) || (views.getTag() != null)) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent view, View[] views, int layoutId) {
        if((views != null) && (views.length != 0) && (viewIds.get(layoutId) > 0) && (views[0].getTag() == null)) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    /** The app maps no layout of its own, so no tag names one. */
    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
