# Confirm page of adding items: type, category, return type (return screen only), total and summary.
lblh1|Label||10|5|110|30|Product Type:
lblprodtype_cp|Label||120|5|170|30|
lblh2|Label||10|35|110|30|Category:
lblprodcat_cp|Label||120|35|170|30|
lblr|Label||10|65|110|30|Return Type:||visible=false
lblreturntype|Label||120|65|170|30|||visible=false
lblh3|Label||10|95|110|30|Total Qty:
lbltotqty_cp|Label||120|95|170|30|
lblsummary_cp|Label||10|130|280|400|
