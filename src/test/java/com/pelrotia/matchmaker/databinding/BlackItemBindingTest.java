/*
 * Robolectric checks of the generated data binding classes. The first test walks every layout key
 * in the layout lookup of both binder mappers. For each it inflates through DataBindingUtil,
 * rebuilds the expected binding from a plain inflation via the mapper, and compares the two
 * classes. It then looks for any final view or sub-binding field left null. Failures are gathered
 * into one list so a single run reports every bad layout at once. The second test binds a
 * BlackDataInfo to item_black_a and checks the two texts it produces.
 */
package com.pelrotia.matchmaker.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelrotia.matchmaker.MatchmakerDataBinderMapper;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.BlackDataInfo;
import com.pelrotia.matchmaker.family.FamilyDataBinderMapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class BlackItemBindingTest {
    @Test
    public void everyMappedLayoutInflatesToItsBindingWithEveryViewFound() throws Exception {
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        List<String> failures = new ArrayList<>();
        int count = 0;
        for (DataBinderMapper mapper : new DataBinderMapper[]{new MatchmakerDataBinderMapper(), new FamilyDataBinderMapper()}) {
            // sKeys is a static map on the mapper's nested InnerLayoutIdLookup class, reached by
            // reflection. Its keys are layout names and its values layout ids.
            Map<String, Integer> layouts = ReflectionHelpers.getStaticField(
                    Class.forName(mapper.getClass().getName() + "$InnerLayoutIdLookup"), "sKeys");
            for (Map.Entry<String, Integer> layout : layouts.entrySet()) {
                count++;
                try {
                    ViewDataBinding binding = DataBindingUtil.inflate(inflater, layout.getValue(), new FrameLayout(context), true);
                    FrameLayout parent = new FrameLayout(context);
                    // A second, plain inflation into a fresh parent gives the raw views the mapper
                    // needs to build the expected binding. A layout that yields several roots goes
                    // through the array overload below.
                    inflater.inflate(layout.getValue(), parent, true);
                    View[] roots = new View[parent.getChildCount()];
                    for (int i = 0; i < roots.length; i++) {
                        roots[i] = parent.getChildAt(i);
                    }
                    ViewDataBinding expected = roots.length == 1 ? mapper.getDataBinder(null, roots[0], layout.getValue())
                            : mapper.getDataBinder(null, roots, layout.getValue());
                    // Exact class equality is required, so a binding of any other class for the
                    // same layout is recorded as a failure.
                    if (binding == null || binding.getClass() != expected.getClass()) {
                        failures.add(layout.getKey() + ": " + binding);
                        continue;
                    }
                    // Walks from the concrete binding class up to, but not including,
                    // ViewDataBinding, so fields declared in generated superclasses are checked
                    // too.
                    for (Class<?> c = binding.getClass(); c != ViewDataBinding.class; c = c.getSuperclass()) {
                        for (Field field : c.getDeclaredFields()) {
                            int mod = field.getModifiers();
                            // Only final instance fields typed as a View or a nested binding are
                            // checked; a null one is reported as class and field name.
                            if (Modifier.isFinal(mod) && !Modifier.isStatic(mod)
                                    && (View.class.isAssignableFrom(field.getType())
                                    || ViewDataBinding.class.isAssignableFrom(field.getType()))) {
                                field.setAccessible(true);
                                if (field.get(binding) == null) {
                                    failures.add(layout.getKey() + ": " + c.getSimpleName() + "." + field.getName());
                                }
                            }
                        }
                    }
                } catch (RuntimeException e) {
                    // Follows the cause chain to its end so the report shows the innermost
                    // exception rather than its wrapper.
                    Throwable cause = e;
                    while (cause.getCause() != null) {
                        cause = cause.getCause();
                    }
                    failures.add(layout.getKey() + ": " + cause);
                }
            }
        }
        // Pins the total number of mapped layouts across both mappers; adding or removing a layout
        // changes this number.
        assertEquals(88, count);
        assertTrue(failures.toString(), failures.isEmpty());
    }

    @Test
    public void boundBlockedUserShowsNameAndBlockTime() {
        ItemBlackABinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(RuntimeEnvironment.getApplication()), R.layout.item_black_a, null, false);
        BlackDataInfo info = new BlackDataInfo();
        info.userName = "Lin";
        info.time = "2024-05-01";

        binding.setBlackDataInfo(info);
        binding.executePendingBindings();

        // getBinding on the root must return this very binding, which shows the root view was
        // tagged with it.
        assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));
        assertEquals("Lin", binding.tvName.getText().toString());
        // The title is the balck string resource with the time appended directly, with no
        // separator.
        assertEquals(binding.getRoot().getResources().getString(R.string.balck) + "2024-05-01",
                binding.title.getText().toString());
    }
}
