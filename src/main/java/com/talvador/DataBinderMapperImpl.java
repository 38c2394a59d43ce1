/*
 * Turns inflated layout views into the generated binding classes for four call-screen layouts.
 * getDataBinder first maps the layout resource id to a local constant through a sparse table. It
 * then checks the root view's tag against the expected "layout/<name>_0" string before building
 * the binding. getLayoutId does the reverse lookup from tag to resource id, and a second table
 * turns binding-variable ids back into names.
 */
package com.talvador;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import java.util.ArrayList;
import java.util.List;

import app.callscreen.LayoutIds;

import bindings.ActivityAfterCallBindingImpl;
import bindings.CallItemKeypadBindingImpl;
import bindings.ItemCallEndBindingImpl;
import bindings.ItemCallNativeBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYAFTERCALL = 1;

  private static final int LAYOUT_CALLITEMKEYPAD = 2;

  private static final int LAYOUT_ITEMCALLEND = 3;

  private static final int LAYOUT_ITEMCALLNATIVE = 4;

  /**
   * Unknown layout ids read back as 0, which is why getDataBinder tests for a value above zero.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_after_call, LAYOUT_ACTIVITYAFTERCALL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.call_item_keypad, LAYOUT_CALLITEMKEYPAD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_call_end, LAYOUT_ITEMCALLEND);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_call_native, LAYOUT_ITEMCALLNATIVE);
      }
  /**
   * Adds the data-binding base-adapters mapper as the only dependency.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An item_call_end id maps to 3. A tag of "layout/item_call_end_0" then builds
    // ItemCallEndBindingImpl, and any other tag throws IllegalArgumentException. An unmapped id
    // skips all of this and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A view of a known layout must carry its tag. Without one, the lookup fails with a
      // RuntimeException instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYAFTERCALL: {
          if("layout/activity_after_call_0".equals(tag)) {
            return new ActivityAfterCallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_after_call is invalid. Received: " + tag);
        }
        case  LAYOUT_CALLITEMKEYPAD: {
          if("layout/call_item_keypad_0".equals(tag)) {
            return new CallItemKeypadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for call_item_keypad is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCALLEND: {
          if("layout/item_call_end_0".equals(tag)) {
            return new ItemCallEndBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_call_end is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCALLNATIVE: {
          if("layout/item_call_native_0".equals(tag)) {
            return new ItemCallNativeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_call_native is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Only the first view's tag is checked. None of the four layouts is built from a view array,
    // so even a tagged known layout yields null here.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Null or unknown tags give 0, the same value the other table uses for unknown ids.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id other than the two registered ones.
    return InnerBrLookup.sKeys.get(localId);
  }

  private static class InnerBrLookup {
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(2);

    static {
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.viewModel, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/activity_after_call_0", LayoutIds.activity_after_call);
      sKeys.put("layout/call_item_keypad_0", LayoutIds.call_item_keypad);
      sKeys.put("layout/item_call_end_0", LayoutIds.item_call_end);
      sKeys.put("layout/item_call_native_0", LayoutIds.item_call_native);
    }
  }
}
