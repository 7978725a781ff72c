# One result row (160 dip). The order matters: the detail button reads child 9 (sales no) and 10 (doc no).
lblcnt|Label||5|2|30|26
lbl_doc|Label||40|2|100|26|NS No.
lbl_date|Label||5|54|100|26|Service Date
lbldate|Label||110|54|200|26
lblcode|Label||110|80|200|26
lblcustname|Label||110|106|200|26
lblstatus|Label||5|132|200|26
btndetail|Button||250|128|65|30|>
cap1|Label||5|28|100|26|Sales No
lblsalesno|Label||110|28|200|26
lbldocno|Label||145|2|170|26
cap2|Label||5|80|100|26|Stock
cap3|Label||5|106|100|26|Customer
