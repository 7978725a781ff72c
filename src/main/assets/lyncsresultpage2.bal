# Page 3 "Product": the filter and spare part tabs, and the page buttons.
tabstripproduct|TabStrip||0|0|-1|330
btnnext2|Button||165|335|150|40|Next
btntakephoto1|Button||0|380|107|40|Photo||visible=false
btnesign|Button||107|380|107|40|E-Sign||visible=false
btnsaveresult|Button||214|380|106|40|Save||visible=false
