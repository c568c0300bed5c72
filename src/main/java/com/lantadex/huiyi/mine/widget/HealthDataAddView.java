/*
 * Compound form view that shows one group of health data entries: a title and up to three rows,
 * each a label and an input field with a hint. The constructor chain ends in initViews, which
 * inflates the layout once and caches every row view, so setData and getInputText rely on
 * construction having finished. setData fills the title and rows from a DataBean and hides the
 * rows it does not need; getInputText then reads back what the user typed in a row, picked by its
 * index.
 */
package com.lantadex.huiyi.mine.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.mine.entity.HealthyDataFormater;

public class HealthDataAddView extends LinearLayout {

    /**
     * Rows are fixed at three; each has a container, a label, an input and a divider, cached here
     * so setData and getInputText do no view lookups.
     */
    private TextView healthTitle;
    private LinearLayout layout0;
    private TextView name0;
    private EditText desc0;
    private View divider0;
    private LinearLayout layout1;
    private TextView name1;
    private EditText desc1;
    private View divider1;
    private LinearLayout layout2;
    private TextView name2;
    private EditText desc2;
    private View divider2;

    public HealthDataAddView(Context context) {
        this(context, null);
    }

    public HealthDataAddView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HealthDataAddView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context){
        LayoutInflater inflater=LayoutInflater.from(context);
        // Inflating with a null root means the layout root's own XML layout params are ignored,
        // and addView gives it this LinearLayout's default params instead.
        View contentView=inflater.inflate(R.layout.item_addhealth,null);
        addView(contentView);
        healthTitle=(TextView)contentView.findViewById(R.id.item_add_tittle);
        layout0=(LinearLayout)contentView.findViewById(R.id.layout0);
        name0=(TextView)contentView.findViewById(R.id.item_add_name0);
        desc0=(EditText)contentView.findViewById(R.id.item_add_desc0);
        divider0=(View)contentView.findViewById(R.id.divider0);
        layout1=(LinearLayout)contentView.findViewById(R.id.layout1);
        name1=(TextView)contentView.findViewById(R.id.item_add_name1);
        desc1=(EditText)contentView.findViewById(R.id.item_add_desc1);
        divider1=(View)contentView.findViewById(R.id.divider1);
        layout2=(LinearLayout)contentView.findViewById(R.id.layout2);
        name2=(TextView)contentView.findViewById(R.id.item_add_name2);
        desc2=(EditText)contentView.findViewById(R.id.item_add_desc2);
        divider2=(View)contentView.findViewById(R.id.divider2);

    }

    public void setData(HealthyDataFormater.DataBean data){
        healthTitle.setText(data.getGroupName());
        // A null or empty child list is treated as zero children, which hides every row.
        int childCount=data.getChildList()!=null?data.getChildList().size():0;
        // The count picks how many rows are filled; for example two children fill rows 0 and 1 and
        // hide row 2 together with its divider.
        switch (childCount){
            case 0:
                layout0.setVisibility(GONE);
                layout1.setVisibility(GONE);
                layout2.setVisibility(GONE);
                divider0.setVisibility(GONE);
                divider1.setVisibility(GONE);
                divider2.setVisibility(GONE);
                break;
            case 1:
                name0.setText(data.getChildList().get(0).getText());
                desc0.setHint(data.getChildList().get(0).getPlaceholder());
                layout1.setVisibility(GONE);
                layout2.setVisibility(GONE);
                divider1.setVisibility(GONE);
                divider2.setVisibility(GONE);
                break;
            case 2:
                name0.setText(data.getChildList().get(0).getText());
                desc0.setHint(data.getChildList().get(0).getPlaceholder());
                name1.setText(data.getChildList().get(1).getText());
                desc1.setHint(data.getChildList().get(1).getPlaceholder());
                layout2.setVisibility(GONE);
                divider2.setVisibility(GONE);
                break;
            // Three or more children fill rows 0 to 2; with five children, the fourth and fifth
            // are not shown anywhere.
            default:
                name0.setText(data.getChildList().get(0).getText());
                desc0.setHint(data.getChildList().get(0).getPlaceholder());
                name1.setText(data.getChildList().get(1).getText());
                desc1.setHint(data.getChildList().get(1).getPlaceholder());
                name2.setText(data.getChildList().get(2).getText());
                desc2.setHint(data.getChildList().get(2).getPlaceholder());
                break;
        }



    }

    /**
     * Returns the current text of row 0, 1 or 2, an empty string when nothing is typed; any other
     * index, such as 3 or -1, returns null, so callers must check it.
     */
    public String getInputText(int index){
        String text=null;
        switch (index){
            case 0:
                text=desc0.getText().toString();
                break;
            case 1:
                text=desc1.getText().toString();
                break;
            case 2:
                text=desc2.getText().toString();
                break;
        }
        return text;
    }
}
