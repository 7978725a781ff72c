/*
 * Shows a table of strings as a header strip over rows of text cells, with an optional checkbox
 * column and optional horizontal and vertical scrolling. Cell values are held in a String[][]
 * indexed by row then column, with a per-row property array and a column list kept alongside it.
 * The public insert, delete and set methods first edit those arrays and then, once GridCreate2 has
 * built the views, apply the same change to the row layout. Column changes are refused after the
 * grid is built, so columns have to be set before GridCreate or GridCreate2 while rows can change
 * at any time. Taps on cells update the selected row and column, recolor rows and raise events
 * named from the event prefix.
 */
package it.norvatro.xnObjects;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@BA.ShortName("xnGrid")
@BA.Version(1.50f)

public class xnGrid extends ViewWrapper<View> {
    
    
    /**
     * Root vertical layout handed to the wrapper; GridCreate2 empties and refills it on every
     * call.
     */
    private LinearLayout obj;
    private LinearLayout header;
    /**
     * Vertical holder inside the horizontal scroller, created only when horizontal scrolling is
     * on; otherwise the header and rows are added straight to obj.
     */
    private LinearLayout pnl;
    /**
     * Holds one TableRow per data row in the same order as data, so a data row index is also its
     * child index here; it is null until GridCreate2 runs.
     */
    private TableLayout row_layout;
    private HorizontalScrollView hsv;
    private ScrollView vsv;
    /**
     * One entry per data row, kept at the same length and order as data by every row insert and
     * delete.
     */
    private xnProp[] props;
    
    /**
     * Each inner array is as long as the column list; every column insert or delete rebuilds all
     * rows.
     */
    private String[][] data;
    /**
     * Columns in display order; a column with width 0 keeps its data but gets no view in the
     * header or the rows.
     */
    private List columns = new List();
    
    private String event_name;
    private boolean multiselect;
    private boolean scroll_horizontal;
    private boolean scroll_vertical;
    private int row_height;
    private int header_height;
    private Float header_text_size;
    private Float row_text_size;
    private int header_color;
    private int row_odd_color;
    private int row_even_color;
    private int row_text_color;
    private int header_text_color;
    /**
     * -1 means no row is selected; InsertRow and DeleteRow shift it when rows before it move.
     */
    private int selected_row;
    private int selected_col;
    private int selected_odd_color;
    private int selected_even_color;
    
    /**
     * Set true by GridCreate2 and false by GridClear; it decides whether edits also touch the
     * views and it blocks column inserts and deletes.
     */
    private boolean grid_created;
    
    @Override
    public void innerInitialize(BA ba, String EventName, boolean keepOldObject) {
        if (keepOldObject == false) {
            obj = new LinearLayout(ba.context);
            obj.setOrientation(LinearLayout.VERTICAL);
            setObject(obj);
            scroll_horizontal = true;
            scroll_vertical = true;
            multiselect = false;
            event_name = EventName;
            selected_row = -1;
            selected_col = -1;
            row_height = 30;
            header_height = 30;
            header_text_size = (float) 15.0;
            row_text_size = (float) 15.0;
            header_color = Color.GRAY;
            row_odd_color = Color.DKGRAY;
            row_even_color = Color.BLACK;
            row_text_color = Color.WHITE;
            header_text_color = Color.WHITE;
            selected_odd_color = Color.BLUE;
            selected_even_color = Color.BLUE;
            columns.Initialize();
            data = new String[][] { };
            props = new xnProp[] {};
        }
        // Always passes true, because the layout object has either just been set above or is being
        // kept.
        super.innerInitialize(ba, EventName, true);
    }
    
    
    /**
     * Sums the column widths, plus row_height for the square checkbox cell in multiselect; e.g.
     * widths 100, 0 and 50 with multiselect and row_height 30 give 180.
     */
    public int getColsWidth() {
        
        int width;
        
        if (multiselect) { width = row_height; } else { width = 0; }
        
        for (int count = 0; count < getColCount(); count++) {
            width = width + ((xnGridCol)columns.Get(count)).getWidth();
        }
        
        return width;
    }
    
    public int getRowCount() {
        return data.length;
    }
    
    public int getColCount() {
        return columns.getSize();
    }
    
    /**
     * Returns null for an out-of-range row instead of throwing.
     */
    public xnProp GetProp(int Row) {
        
        if (Row > -1 && Row < getRowCount()) {
            return props[Row];
        }
        else {
            return null;
        }
    }
    
    /**
     * Out-of-range rows are ignored; only the stored property changes, so a built row keeps its
     * old background until it is recolored, e.g. through RowsSetColor.
     */
    public void SetPropColor(int Row, int Color) {
        
        if (Row > -1 && Row < getRowCount()) {
            props[Row].Color.setValue(Color);
        }
    }
    
    /**
     * No bounds check: a bad row or column throws ArrayIndexOutOfBoundsException, while
     * GetValueSafe returns null instead.
     */
    public String GetValue(int Row, int Col) {
        return data[Row][Col];
    }
    
    public String GetValueSafe(int Row, int Col) {
        
        if (Row > -1 && Row < getRowCount() && Col > - 1 && Col < getColCount()) {
            return GetValue(Row, Col);
        }
        else {
            return null;
        }
    }
    
    /**
     * Scans every column and keeps the last one whose field equals Field, with null matching a
     * null field; -1 when none match, which makes GetValue2 throw and the Safe forms return null
     * or do nothing.
     */
    private int GetCol(String Field) {
        
        int col = -1;
        
        for (int count = 0; count < getColCount(); count++) {
            String field = ((xnGridCol)columns.Get(count)).getField();
			if (field == null ? Field == null : field.equals(Field)) {
            col = count;
            }
        }
        
        return col;
    }
    
    public String GetValue2(int Row, String Field) { return GetValue(Row, GetCol(Field)); }
    public String GetValueSafe2(int Row, String Field) { return GetValueSafe(Row, GetCol(Field)); }
    
    /**
     * Writes the cell and, if the grid is built, its TextView too. The view index counts earlier
     * columns with width above 0, since zero-width columns have no view, plus one for the
     * checkbox; e.g. widths 80, 0 and 60 with multiselect and Col 2 give one visible earlier
     * column plus the checkbox, so child 2.
     */
    public void SetValue(int Row, int Col, String Value) {

        data[Row][Col] = Value;

        if (grid_created) {

            View row = row_layout.getChildAt(Row);



            if (row instanceof TableRow) {

                // only columns with a width have a view in the row
                TableRow row_table = (TableRow)row;
                int count_table = 0;
				for (int count = 0; count < Col; count++) {
					if (((xnGridCol) columns.Get(count)).getWidth() > 0) {
						count_table++;
					}
				}
                
                // skip the leading checkbox
                if (multiselect) { count_table++; }

                View item = row_table.getChildAt(count_table);


				// A zero-width target column has no view of its own, so the child found would
				// belong to another column; this width test keeps that cell unchanged.
				if (item instanceof TextView && ((xnGridCol) columns.Get(Col)).getWidth() > 0) {
                    TextView text = (TextView)item;
                    text.setText(Value);
                }
            }
        }
    }
    
    /**
     * Indexes out of range are ignored and nothing is written.
     */
    public void SetValueSafe(int Row, int Col, String Value) {
        
        if (Row > -1 && Row < getRowCount() && Col > - 1 && Col < getColCount()) {
            SetValue(Row, Col, Value);
        }
    }
    
    public void SetValue2(int Row, String Field, String Value) { SetValue(Row, GetCol(Field), Value); }
    public void SetValueSafe2(int Row, String Field, String Value) { SetValueSafe(Row, GetCol(Field), Value); }
    
    /**
     * Returns the first column whose field equals Field, where GetCol returns the last; the two
     * differ only when columns share a field.
     */
    private int GetField(String Field) {
        
        for (int count = 0; count < getColCount(); count++) {
            String field = ((xnGridCol) columns.Get(count)).getField();
			if (field == null ? Field == null : field.equals(Field)) {
                return count;
            }
        }
        
        return -1;
    }
    
    /**
     * Copies every row into arrays one column shorter, skipping column Index. It reads getColCount
     * before the column list shrinks, so DeleteCol must call it before RemoveAt. Out-of-range
     * indexes leave data as it was and still return true.
     */
    private boolean TableDeleteCol(int Index) {
        
        if (Index > -1 && Index < getColCount()) {
            
            String[][] data_cpy = new String[getRowCount()][getColCount() - 1];
            
            for (int count = 0; count < getRowCount(); count++) {
                for (int count_2 = 0; count_2 < getColCount(); count_2++) {
                    if (count_2 < Index) { data_cpy[count][count_2] = data[count][count_2]; }
                    if (count_2 > Index) { data_cpy[count][count_2 - 1] = data[count][count_2]; }
                }
            }
            
            data = data_cpy;
        }
        
        return true;
    }
    
    /**
     * Returns false only when the grid is already built; an out-of-range index changes nothing and
     * still returns true.
     */
    public boolean DeleteCol(int Index) {
        
        if (grid_created) {
            return false;
        }

        if (Index > -1 && Index < getColCount()) {
            TableDeleteCol(Index);
            columns.RemoveAt(Index);
        }
        
        return true;
    }
    
    /**
     * Rebuilds data and props one row shorter, dropping row Index and moving the rows after it up
     * by one.
     */
    private boolean TableDeleteRow(int Index) {
        
        if (Index > -1 && Index < getRowCount()) {
            
            String[][] data_cpy = new String[getRowCount() - 1][getColCount()];
            xnProp[] props_cpy = new xnProp[getRowCount() - 1];
            
            for (int count = 0; count < getRowCount(); count++) {
                for (int count_2 = 0; count_2 < getColCount(); count_2++) {
                    if (count < Index) { data_cpy[count][count_2] = data[count][count_2]; }
                    if (count > Index) { data_cpy[count - 1][count_2] = data[count][count_2]; }
                }
                
                if (count < Index) { props_cpy[count] = props[count]; }
                if (count > Index) { props_cpy[count - 1] = props[count]; }
            }
            
            data = data_cpy;
            props = props_cpy;
        }
        
        return true;
    }
    
    /**
     * After the arrays shrink, the row view is removed and rows from Index on are recolored, since
     * each of them moves one place and so changes stripe parity. Always returns true.
     */
    public boolean DeleteRow(int Index) {
        
        if (Index > -1 && Index < getRowCount()) {
            
            TableDeleteRow(Index);
            
            if (grid_created) {

                RowDelete(Index);
                
                // E.g. selected row 5 with row 2 deleted becomes 4; if the selected row itself is
                // deleted the selection moves to the row above, or to -1 when it was row 0.
                if (selected_row >= Index) { selected_row--; }
                
                RowsSetColor(Index, getRowCount(), true, true);
                
            }
        }
        
        return true;
        
    }
    
    /**
     * Clamps Index into 0..column count and widens every row by one slot; cells of the new column
     * stay null because only the old values are copied around it. It uses the old column count, so
     * it runs before the column list grows.
     */
    private boolean TableInsertCol(int Index, xnGridCol Column) {
        
        if (Index <= -1) { Index = 0; }
        if (Index >= getColCount()) { Index = getColCount(); }
        
        String[][] data_cpy = new String[getRowCount()][getColCount() + 1];
        
        for (int count = 0; count < getRowCount(); count++) {
            for (int count_2 = 0; count_2 < getColCount(); count_2++) {
                if (count_2 < Index) { data_cpy[count][count_2] = data[count][count_2]; }
                if (count_2 >= Index) { data_cpy[count][count_2 + 1] = data[count][count_2]; }
            }
        }
        
        data = data_cpy;
        
        return true;
    }
    
    /**
     * Returns false without change once the grid is built; otherwise the data is widened first,
     * then the column is added to the list.
     */
    public boolean InsertCol(int Index, xnGridCol Column) {
        
        if (grid_created) {
            return false;
        }
        
        TableInsertCol(Index, Column);

        columns.InsertAt(Index, Column);
        
        return true;
    }
    
    /**
     * Returns false and changes nothing when Data's length differs from the column count.
     * Otherwise rows at or after the clamped Index move down one place, Data's values are copied
     * in one by one and the row gets a new property object. Because of that copy, later changes to
     * the caller's array do not reach the grid.
     */
    private boolean TableInsertRow(int Index, String[] Data) {
        
        if (Index <= -1) { Index = 0; }
        if (Index >= getRowCount()) { Index = getRowCount(); }
        
        if (getColCount() == Data.length) {
            
            String[][] data_cpy = new String[getRowCount() + 1][getColCount()];
            xnProp[] props_cpy = new xnProp[getRowCount() + 1];
            
            if (getRowCount() > 0) {
                for (int count = 0; count < getRowCount(); count++) {
                    for (int count_2 = 0; count_2 < getColCount(); count_2++) {
                        if (count < Index) { data_cpy[count][count_2] = data[count][count_2]; }
                        if (count >= Index) { data_cpy[count + 1][count_2] = data[count][count_2]; }
                    }
                    
                    if (count < Index) { props_cpy[count] = props[count]; }
                    if (count >= Index) { props_cpy[count + 1] = props[count]; }
                }
            }

            for (int count_3 = 0; count_3 < getColCount(); count_3++) {
                data_cpy[Index][count_3] = Data[count_3];
            }
            
            props_cpy[Index] = new xnProp();
            
            data = data_cpy;
            props = props_cpy;
            
            return true;
            
        } else {
            return false;
        }
    }
    
    /**
     * Clamps Index the same way TableInsertRow does, so RowCreate and the selection shift use the
     * index the arrays used; e.g. Index 99 with 4 rows becomes 4, which appends.
     */
    public boolean InsertRow(int Index, String[] Data) {

        if (Index <= -1) { Index = 0; }
        if (Index >= getRowCount()) { Index = getRowCount(); }
        
        if (getColCount() == Data.length) {
            
            TableInsertRow(Index, Data);
            
            if (grid_created) {

                RowCreate(Index);
                
                // A selection at or after the new row moves down; e.g. selected row 3 with a row
                // inserted at 3 becomes 4.
                if (selected_row >= Index) { selected_row++; }

                RowsSetColor(Index, getRowCount(), true, true);
            }

            return true;

        } else {
            return false;
        }
    }
    
    public boolean AppendRow(String[] Data) {
        return InsertRow(getRowCount(), Data);
    }
    
    public boolean AppendCol(xnGridCol Column) {
        return InsertCol(getColCount(), Column);
    }
    
    private boolean TableDeleteRows() {
        
        data = new String[0][getColCount()];
        props = new xnProp[0];
        
        return true;
    }
    
    public boolean DeleteRows() {
        
        TableDeleteRows();

        GridClear();

        return true;
    }
    
    /**
     * Builds one value per column by looking up the column's field as a key and calling toString
     * on its value; columns whose field is missing from the map get "".
     */
    private String[] ArrayFromMap(anywheresoftware.b4a.objects.collections.Map Data) {
        
        String[] data_array = new String[getColCount()];
        
        for (int count = 0; count < getColCount(); count++) {
            xnGridCol single_col = (xnGridCol)columns.Get(count);
            if (Data.ContainsKey(single_col.getField())) {
                data_array[count] = Data.Get(single_col.getField()).toString();
            } else {
                data_array[count] = "";
            }
        }
        
        return data_array;
    }
    
    /**
     * Reads from the cursor's current record; columns the cursor does not have get "".
     */
    private String[] ArrayFromCursor(android.database.Cursor Data) {
        
        String[] data_array = new String[getColCount()];
        
        for (int count = 0; count < getColCount(); count++) {
            xnGridCol single_col = (xnGridCol)columns.Get(count);
            int idx = Data.getColumnIndex(single_col.getField());
            if (idx >= 0) {
                data_array[count] = Data.getString(idx);
            } else {
                data_array[count] = "";
            }
        }
        
        return data_array;
    }
    
    public boolean MapInsertRow(int Index, anywheresoftware.b4a.objects.collections.Map Data) {
        return InsertRow(Index, ArrayFromMap(Data));
    }
    
    public boolean MapAppendRow(anywheresoftware.b4a.objects.collections.Map Data) {
        return AppendRow(ArrayFromMap(Data));
    }
    
    public boolean CursorInsertRow(int Index, android.database.Cursor Data) {
        return InsertRow(Index, ArrayFromCursor(Data));
    }
    
    public boolean CursorAppendRow(android.database.Cursor Data) {
        return AppendRow(ArrayFromCursor(Data));
    }

    /**
     * Starts from the first record whatever the cursor's position and inserts each record at Index
     * plus the number already inserted, so the records keep their cursor order. Returns the number
     * of records read.
     */
    public int CursorInsert(int Index, android.database.Cursor Data) {
        int count = 0;
        Data.moveToFirst();
        while (!Data.isAfterLast()) {
            CursorInsertRow(Index + count, Data);
            count++;
            Data.moveToNext();
        }

        return count;
    }

    public int CursorAppend(android.database.Cursor Data) {
        return CursorInsert(getRowCount(), Data);
    }
    
    /**
     * Expects a JSON array of objects; for each object, each column's field is read with getString
     * and missing fields give "". Returns the number of objects inserted, or 0 when the text
     * cannot be parsed as an array of objects.
     */
    public int JsonInsert(int Index, String jsonStr) {
        
        
        try {

            JSONArray json = new JSONArray(jsonStr);


            int count = 0;
            JSONObject single_json = new JSONObject();
            String[] data_array = new String[getColCount()];

            // Every element is read as an object first, so an element that is not one inserts no
            // row at all and 0 is returned, as for text that is not a JSON array.
            for (count = 0; count < json.length(); count++) {
                json.getJSONObject(count);
            }

            for (count = 0; count < json.length(); count++) {
                // data_array is reused for every object; this works because TableInsertRow copies
                // its values out rather than keeping the array.
                single_json = json.getJSONObject(count);

                for (int count_2 = 0; count_2 < getColCount(); count_2++) {
                    xnGridCol single_col = (xnGridCol)columns.Get(count_2);
                    if (single_json.has(single_col.getField())) {
                        data_array[count_2] = single_json.getString(single_col.getField());
                    } else {
                        data_array[count_2] = "";
                    }
                }

                InsertRow(Index + count, data_array);
            }

            // count equals the array's length here, since the loop above has run to its end.
            return count;
        }

        catch (JSONException err) {
        }

        return 0;
    }
    
    public int JsonAppend(String jsonStr) {
        return JsonInsert(getRowCount(), jsonStr);
    }
    
    /**
     * Builds the view for data row Index: a checkbox when multiselect is on, then one TextView
     * with both tap listeners for each column wider than 0. An Index past the last child or below
     * 0 appends the row at the end. Coloring reads props[Index], so the row has to be in the
     * arrays before this runs.
     */
    private void RowCreate(int Index) {
        
        boolean index_add = false;
        
        if (Index > row_layout.getChildCount()) {
            Index = row_layout.getChildCount();
            index_add = true;
        }
        if (Index < 0) {
            Index = row_layout.getChildCount();
            index_add = true;
        }
        
        TableRow row = new TableRow(ba.context);

        row.setGravity(Gravity.LEFT);

        
        if (multiselect) {
            CheckBox multi = new CheckBox(ba.context);
            multi.setGravity(Gravity.CENTER);
            row.addView(multi, row_height, row_height);
        }
        
        for (int count = 0; count < getColCount(); count++) {
            
            xnGridCol single_col = (xnGridCol)columns.Get(count);
            
            if (single_col.getWidth() > 0) {
                TextView text = new TextView(ba.context);
                // A column whose field matches no column gives -1 here, and GetValueSafe then
                // yields null text.
                text.setText(GetValueSafe(Index, GetField(single_col.getField())));
                text.setGravity(single_col.getGravity());
                text.setTextSize(row_text_size);
                text.setTextColor(row_text_color);
                text.setOnClickListener(click_listener);
                text.setOnLongClickListener(long_click_listener);
                row.addView(text, single_col.getWidth(), row_height);
            }
            

        }

        RowSetColor(row, Index);
        
        if (index_add) {
            row_layout.addView(row);
        } else {
            row_layout.addView(row, Index);
        }
        
    }
    
    /**
     * No bounds check; callers pass an index already checked against the data.
     */
    private void RowDelete(int Index) {
        row_layout.removeViewAt(Index);
    }
    
    /**
     * Removes only the row views; the header and scrollers stay, and until GridCreate2 runs again
     * edits change only the data.
     */
    public void GridClear() {
        grid_created = false;
        if (row_layout != null) { row_layout.removeAllViews(); }
    }
    
    public void GridCreate() {
        GridCreate2(true, true);
    }
    
    /**
     * Uses the view's current width and height, so the view must already have its size; the rows
     * area height is that height minus header_height. The nesting is obj, then hsv and pnl when
     * scrolling horizontally, then the header, then vsv when scrolling vertically, then
     * row_layout. Changes to sizes, multiselect or row colors take effect on the next call.
     */
    public void GridCreate2(boolean ScrollHorizontal, boolean ScrollVertical) {
        
        int width = super.getWidth();
        int rows_height = super.getHeight() - header_height;
        
        grid_created = true;
        
        // Drops the previous build so each call rebuilds all views from the current data.
        obj.removeAllViews();

        scroll_horizontal = ScrollHorizontal;
        scroll_vertical = ScrollVertical;
        
        if (scroll_horizontal) {
            hsv = new HorizontalScrollView(ba.context);
            obj.addView(hsv, width, super.getHeight());
            pnl = new LinearLayout(ba.context);
            pnl.setOrientation(LinearLayout.VERTICAL);
            hsv.addView(pnl, width, super.getHeight());
        }
        
        
        
        // Same sum as getColsWidth; the vertical scroller gets this width so it is as wide as the
        // rows.
        int width_text = 0;
        if (multiselect) { width_text = row_height; }
        for (int count = 0; count < getColCount(); count++) {
            width_text = width_text + ((xnGridCol)columns.Get(count)).getWidth();
        }
        
        
        header = new LinearLayout(ba.context);
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setGravity(Gravity.LEFT);
        
		if (multiselect) {
            TextView text = new TextView(ba.context);
            // Header cell over the checkbox column, as wide as the square checkbox cell.
            text.setText("X");
            text.setGravity(Gravity.CENTER_VERTICAL);
            text.setTextSize(header_text_size);
            text.setBackgroundColor(header_color);
            text.setTextColor(header_text_color);
            header.addView(text, row_height, header_height);
        }
        
        for (int count = 0; count < getColCount(); count++) {
            xnGridCol single_col = (xnGridCol)columns.Get(count);
            if (single_col.getWidth() > 0) {
                TextView text = new TextView(ba.context);
                text.setText(single_col.getCaption());
                text.setGravity(single_col.getGravity());
                text.setTextSize(header_text_size);
                text.setTextColor(header_text_color);
                text.setBackgroundColor(header_color);
                header.addView(text, single_col.getWidth(), header_height);
            }
        }
        
        if (scroll_horizontal) {
            pnl.addView(header);
        } else {
            obj.addView(header);
        }
        
        
        if (scroll_vertical) {
            vsv = new ScrollView(ba.context);
            if (scroll_horizontal) {
                pnl.addView(vsv, width_text, rows_height);
            } else {
                obj.addView(vsv, width_text, rows_height);
            }
        }
		
		row_layout = new TableLayout(ba.context);
		row_layout.setGravity(Gravity.TOP);
        
        // Rows are created before row_layout is attached; RowCreate relies only on its child
        // count.
        for (int count = 0; count < getRowCount(); count++) {
            
            RowCreate(count);
        }
        
        if (scroll_vertical) {
            vsv.addView(row_layout);
        } else {
            if (scroll_horizontal) {
                pnl.addView(row_layout);
            } else {
                obj.addView(row_layout);
            }
        }
        
    }
    
    
    
    /**
     * Index 0, 2, 4 and so on get row_odd_color, since counting from one the first row is odd; the
     * others get row_even_color.
     */
    private int ColorStandard(int Index) {
        if (Index % 2 == 0 ){
            return row_odd_color;
        } else {
            return row_even_color;
        }
    }
    
    private int ColorSelected(int Index) {
        if (Index % 2 == 0 ){
            return selected_odd_color;
        } else {
            return selected_even_color;
        }
    }
    
    // a color set on the row's properties overrides the given one
    private void ItemsSetColor(TableRow row, int Index, int Color) {
        
        // Any exception while reading the property color is swallowed and the row's background
        // stays as it was.
        if (props[Index].Color.IsNull()) {
            row.setBackgroundColor(Color);
        } else {
            try { row.setBackgroundColor(props[Index].Color.getValue()); } catch (Exception e) { }
        }
    }
    
    private void RowSetColorBase(int Index, int Color) {
        
        View row = row_layout.getChildAt(Index);
        
        if (row instanceof TableRow) { ItemsSetColor((TableRow)row, Index, Color); }

    }
    
    private void RowSetColorSelect(int Index) {
        RowSetColorBase(Index, ColorSelected(Index));
    }
    
    private void RowSetColorStandard(int Index) {
        RowSetColorBase(Index, ColorStandard(Index));
    }
    
    /**
     * In multiselect, selection is shown by the checkboxes, so rows always get the standard
     * stripe; otherwise only the selected row gets the selected color.
     */
    public void RowSetColor(TableRow row, int Index) {
        
        if (multiselect) { ItemsSetColor(row, Index, ColorStandard(Index)); } else {
            if (Index == selected_row) { ItemsSetColor(row, Index, ColorSelected(Index));
            } else {  ItemsSetColor(row, Index, ColorStandard(Index)); }
        }
        
    }
    
    /**
     * Recolors rows whose index is in Index1..Index2 inclusive, with Even picking indexes 0, 2, 4
     * and Odd picking 1, 3, 5; e.g. (2, 5, true, false) recolors rows 2 and 4. Callers pass the
     * row count as Index2, which matches no child.
     */
    public void RowsSetColor(int Index1, int Index2, boolean Even, boolean Odd) {
        
        for (int count = 0; count < row_layout.getChildCount(); count++) {

            boolean check = false;
            
            if (Even && count % 2 == 0) { check = true; }
            if (Odd && count % 2 == 1) { check = true; }
            
            if (check) {
                
                View row = row_layout.getChildAt(count);
                
                if (row instanceof TableRow) {
                    TableRow row_table = (TableRow)row;
                    if (count >= Index1 && count <= Index2) { RowSetColor(row_table, count); }
                }
                
            }
        }
    }
    
    /**
     * The header color setters only store values, so this applies them to the built header cells;
     * before the grid is built it does nothing.
     */
    public void HeaderSetColor() {
        
        if (grid_created) {
            for (int count = 0; count < header.getChildCount(); count++) {
                View item = header.getChildAt(count);
                
                if (item instanceof TextView){
                    TextView text = (TextView)item;
                    text.setBackgroundColor(header_color);
                    text.setTextColor(header_text_color);
                }
            }
        }
    }
    
    
    public int getHeaderHeight() {
        return header_height;
    }
    
    /**
     * Like the other setters below, this only stores the value; views already built keep their old
     * look until the grid is rebuilt or recolored.
     */
    public void setHeaderHeight(int HeaderHeight) {
        header_height = HeaderHeight;
    }
    
    public int getHeaderColor() {
        return header_color;
    }
    
    public void setHeaderColor(int HeaderColor) {
        header_color = HeaderColor;
    }
    
    public Float getHeaderTextSize() {
        return header_text_size;
    }
    
    public void setHeaderTextSize(Float HeaderTextSize) {
        header_text_size = HeaderTextSize;
    }
    
    public int getHeaderTextColor() {
        return header_text_color;
    }
    
    public void setHeaderTextColor(int HeaderTextColor) {
        header_text_color = HeaderTextColor;
    }
    
    public int getRowHeight() {
        return row_height;
    }
    
    public void setRowHeight(int RowHeight) {
        row_height = RowHeight;
    }
    
    public int getRowOddColor() {
        return row_odd_color;
    }
    
    public void setRowOddColor(int RowOddColor) {
        row_odd_color = RowOddColor;
    }
    
    public int getRowEvenColor() {
        return row_even_color;
    }
    
    public void setRowEvenColor(int RowEvenColor) {
        row_even_color = RowEvenColor;
    }
    
    public Float getRowTextSize() {
        return row_text_size;
    }
    
    public void setRowTextSize(Float RowTextSize) {
        row_text_size = RowTextSize;
    }
    
    public int getRowTextColor() {
        return row_text_color;
    }
    
    public void setRowTextColor(int RowTextColor) {
        row_text_color = RowTextColor;
    }
    
    public int getRowSelected() {
        return selected_row;
    }
    
    /**
     * Walks the built rows and collects, in row order, the index of each row whose checkbox is
     * checked, growing the result by one per hit. Returns an empty array when multiselect is off.
     */
    public int[] getRowsSelected() {
        
        int[] ret = new int[0];
        
        if (multiselect) {
            int count2 = 0;
            for (int count = 0; count < row_layout.getChildCount(); count++) {
                View row = row_layout.getChildAt(count);
                if (row instanceof TableRow) {
                    TableRow row_table = (TableRow)row;
                    for (int count3 = 0; count3 < row_table.getChildCount(); count3++) {
                        View item = row_table.getChildAt(count3);
                        if (item instanceof CheckBox) {
                            CheckBox check = (CheckBox)item;
                            if (check.isChecked()) {
                                count2++;
                                int[] ret2 = new int[count2];
                                for (int count4 = 0; count4 < count2; count4++) {
                                    if (count4 < count2 - 1) {
                                        ret2[count4] = ret[count4];
                                    } else {
                                        ret2[count4] = count;
                                    }
                                }
                                ret = ret2;
                            }
                        }
                    }
                }
            }
        }
        
        return ret;
    }
    
    public int getColSelected() {
        return selected_col;
    }
    
    public boolean IsMultiselect() {
        return multiselect;
    }
    
    /**
     * Takes effect at the next GridCreate2, which adds or leaves out the checkbox cells.
     */
    public void setMultiselect(boolean IsMultiselect) {
        multiselect = IsMultiselect;
    }
    
    public boolean IsScrollHorizontal() {
        return scroll_horizontal;
    }
    
    public boolean IsScrollVertical() {
        return scroll_vertical;
    }
    
    public int getSelectedOddColor() {
        return selected_odd_color;
    }
    
    public void setSelectedOddColor(int SelectedOddColor) {
        selected_odd_color = SelectedOddColor;
    }
    
    public int getSelectedEvenColor() {
        return selected_even_color;
    }
    
    public void setSelectedEvenColor(int SelectedEvenColor) {
        selected_even_color = SelectedEvenColor;
    }

    
    /**
     * Attached to every cell TextView. It returns the old selected row to its stripe color,
     * selects the tapped row and records the column as the cell's index in its row, minus one for
     * the checkbox in multiselect. That column counts views only, so with zero-width columns it
     * can differ from the data column.
     */
    private View.OnClickListener click_listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // With no selection yet, selected_row is -1, getChildAt returns null and nothing is
            // recolored.
            if (!multiselect) { RowSetColorStandard(selected_row); }
            selected_row = row_layout.indexOfChild((TableRow)v.getParent());
            if (!multiselect) { RowSetColorSelect(selected_row); }
            TableRow parent = (TableRow)v.getParent();
            if (!multiselect) { selected_col = parent.indexOfChild(v); } else { selected_col = parent.indexOfChild(v) - 1; }
            // The event is raised only if the host defines a sub with this name; it carries no
            // arguments, so handlers read getRowSelected and getColSelected.
            if (ba.subExists(event_name + "_select")) {
                ba.raiseEvent(getObject(), event_name + "_select");
            }

        }
    };
    
    /**
     * Does the same selection bookkeeping as click_listener but raises the "_long_select" event,
     * and returns true so Android treats the long press as consumed.
     */
    private View.OnLongClickListener long_click_listener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            if (!multiselect) { RowSetColorStandard(selected_row); }
            selected_row = row_layout.indexOfChild((TableRow)v.getParent());
            if (!multiselect) { RowSetColorSelect(selected_row); }
            TableRow parent = (TableRow)v.getParent();
            if (!multiselect) { selected_col = parent.indexOfChild(v); } else { selected_col = parent.indexOfChild(v) - 1; }
            if (ba.subExists(event_name + "_long_select")) {
                ba.raiseEvent(getObject(), event_name + "_long_select");
            }
            return true;
        }
    };
    
    
    
}
