// Stand-in for crazysunj MultiTypeRecyclerViewAdapter (com.crazysunj.multitypeadapter), not served
// by Maven Central: keeps the rows of a multi-type list as modules (one per type, ordered by level),
// each with its rows, optional header, footer and empty row, and folding to a minimum size; the
// bound adapter shows getData() and asks getItemViewType/getLayoutId.
// Row types: a module's rows have its type, its header type - HEADER_TYPE_DIFFER, its footer
// type - FOOTER_TYPE_DIFFER and its empty row type + EMPTY_TYPE_DIFFER.
package com.crazysunj.multitypeadapter.helper;

import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.util.SparseIntArray;

import com.crazysunj.multitypeadapter.entity.LevelData;
import com.crazysunj.multitypeadapter.entity.MultiHeaderEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public abstract class RecyclerViewAdapterHelper<T extends MultiHeaderEntity, A extends RecyclerView.Adapter> {

    public static final int HEADER_TYPE_DIFFER = 1000;
    public static final int FOOTER_TYPE_DIFFER = 6000;
    public static final int EMPTY_TYPE_DIFFER = 4000;

    protected A mAdapter;

    private final List<T> mData;
    private final int preDataCount;
    private final SparseArray<Module<T>> modules = new SparseArray<>();
    private final SparseIntArray layouts = new SparseIntArray();

    public RecyclerViewAdapterHelper(List<T> data) {
        this(data, 0);
    }

    /** preDataCount: the rows the adapter shows before this helper's rows (see getPreDataCount). */
    public RecyclerViewAdapterHelper(List<T> data, int preDataCount) {
        this.mData = new ArrayList<>();
        this.preDataCount = preDataCount;
        registerMoudle();
        if (data != null) {
            for (T item : data) {
                Module<T> module = modules.get(item.getItemType());
                if (module != null) {
                    module.data.add(item);
                }
            }
            rebuild();
        }
    }

    /** Registers the modules, each through registerMoudle(type)....register(). */
    protected abstract void registerMoudle();

    /** The rows the adapter shows before this helper's rows, e.g. its header views. */
    protected int getPreDataCount() {
        return preDataCount;
    }

    protected ModuleBuilder registerMoudle(int type) {
        return new ModuleBuilder(type);
    }

    public void bindAdapter(A adapter) {
        mAdapter = adapter;
    }

    /** The rows to show; the adapter keeps this list as its data. */
    public List<T> getData() {
        return mData;
    }

    public int getItemViewType(int position) {
        return mData.get(position).getItemType();
    }

    /**
     * The header group of the row at this adapter position, which counts the getPreDataCount()
     * rows the adapter shows first; -1 (no header) for those rows and past the helper's rows.
     */
    public long getHeaderId(int position) {
        int index = position - getPreDataCount();
        return index >= 0 && index < mData.size() ? mData.get(index).getHeaderId() : -1;
    }

    public int getLayoutId(int viewType) {
        return layouts.get(viewType);
    }

    /** The rows of the module, or null when no module has the type. */
    public LevelData<T> getDataWithType(int type) {
        Module<T> module = modules.get(type);
        return module == null ? null : new LevelData<>(new ArrayList<>(module.data));
    }

    /** The module shows these rows (a module not registered shows nothing). */
    public void notifyModuleDataChanged(List<? extends T> data, int type) {
        Module<T> module = modules.get(type);
        if (module != null) {
            module.data.clear();
            module.data.addAll(data);
            refresh();
        }
    }

    public void notifyModuleDataChanged(T data, int type) {
        notifyModuleDataChanged(Collections.singletonList(data), type);
    }

    public void notifyModuleDataAndHeaderChanged(T data, T header, int type) {
        Module<T> module = modules.get(type);
        if (module != null) {
            module.header = header;
        }
        notifyModuleDataChanged(data, type);
    }

    public void notifyModuleDataAndHeaderAndFooterChanged(List<? extends T> data, T header, T footer, int type) {
        Module<T> module = modules.get(type);
        if (module != null) {
            module.header = header;
            module.footer = footer;
        }
        notifyModuleDataChanged(data, type);
    }

    /** The module shows the empty row emptyData in place of its rows. */
    public void notifyModuleEmptyChanged(T emptyData, int type) {
        Module<T> module = modules.get(type);
        if (module != null) {
            module.data.clear();
            module.empty = emptyData;
            refresh();
        }
    }

    /** A folded module shows only its first minSize rows. */
    public void foldType(int type, boolean isFold) {
        Module<T> module = modules.get(type);
        if (module != null) {
            module.folded = isFold;
            refresh();
        }
    }

    /** The module shows nothing. */
    public void clearModule(int type) {
        Module<T> module = modules.get(type);
        if (module != null) {
            module.clear();
            refresh();
        }
    }

    /** All modules show nothing. */
    public void clear() {
        for (int i = 0; i < modules.size(); i++) {
            modules.valueAt(i).clear();
        }
        refresh();
    }

    /** originStr with each occurrence of keyWord in hightLightColor. */
    public static Spannable handleKeyWordHighLight(String originStr, String keyWord, int hightLightColor) {
        SpannableString spannable = new SpannableString(originStr);
        if (!TextUtils.isEmpty(keyWord)) {
            int start = originStr.indexOf(keyWord);
            while (start >= 0) {
                spannable.setSpan(new ForegroundColorSpan(hightLightColor), start, start + keyWord.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                start = originStr.indexOf(keyWord, start + keyWord.length());
            }
        }
        return spannable;
    }

    private void refresh() {
        rebuild();
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    private void rebuild() {
        List<Module<T>> ordered = new ArrayList<>();
        for (int i = 0; i < modules.size(); i++) {
            ordered.add(modules.valueAt(i));
        }
        Collections.sort(ordered, new Comparator<Module<T>>() {
            @Override
            public int compare(Module<T> a, Module<T> b) {
                return a.level < b.level ? -1 : (a.level == b.level ? 0 : 1);
            }
        });
        mData.clear();
        for (Module<T> module : ordered) {
            module.appendRows(mData);
        }
    }

    private static class Module<T> {
        final int type;
        int level;
        int minSize;
        boolean folded;
        final List<T> data = new ArrayList<>();
        T header;
        T footer;
        T empty;

        Module(int type) {
            this.type = type;
            this.level = type;
        }

        void clear() {
            data.clear();
            header = null;
            footer = null;
            empty = null;
        }

        void appendRows(List<T> rows) {
            if (data.isEmpty()) {
                if (empty != null) {
                    rows.add(empty);
                }
                return;
            }
            if (header != null) {
                rows.add(header);
            }
            int count = folded ? Math.min(minSize, data.size()) : data.size();
            rows.addAll(data.subList(0, count));
            if (footer != null) {
                rows.add(footer);
            }
        }
    }

    /** Describes one module: its level (order in the list), layouts, folding. */
    public class ModuleBuilder {
        private final Module<T> module;
        private int layoutResId;
        private int headerResId;
        private int footerResId;

        ModuleBuilder(int type) {
            module = new Module<>(type);
        }

        public ModuleBuilder level(int level) {
            module.level = level;
            return this;
        }

        public ModuleBuilder layoutResId(int layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }

        public ModuleBuilder headerResId(int headerResId) {
            this.headerResId = headerResId;
            return this;
        }

        public ModuleBuilder footerResId(int footerResId) {
            this.footerResId = footerResId;
            return this;
        }

        /** The rows a folded module shows. */
        public ModuleBuilder minSize(int minSize) {
            module.minSize = minSize;
            return this;
        }

        /** Whether the module starts folded. */
        public ModuleBuilder isFolded(boolean isFolded) {
            module.folded = isFolded;
            return this;
        }

        /** Goes on to describe the module's empty row. */
        public EmptyBuilder empty() {
            return new EmptyBuilder(this);
        }

        public void register() {
            int type = module.type;
            modules.put(type, module);
            layouts.put(type, layoutResId);
            if (headerResId != 0) {
                layouts.put(type - HEADER_TYPE_DIFFER, headerResId);
            }
            if (footerResId != 0) {
                layouts.put(type - FOOTER_TYPE_DIFFER, footerResId);
            }
        }
    }

    public class EmptyBuilder {
        private final ModuleBuilder moduleBuilder;
        private int emptyLayoutResId;

        EmptyBuilder(ModuleBuilder moduleBuilder) {
            this.moduleBuilder = moduleBuilder;
        }

        public EmptyBuilder emptyLayoutResId(int emptyLayoutResId) {
            this.emptyLayoutResId = emptyLayoutResId;
            return this;
        }

        public void register() {
            moduleBuilder.register();
            layouts.put(moduleBuilder.module.type + EMPTY_TYPE_DIFFER, emptyLayoutResId);
        }
    }
}
