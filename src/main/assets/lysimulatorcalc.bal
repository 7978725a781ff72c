# Tab "Package Calculation": the result panel (shown after a lookup) in a scroll view.
scrollcalc|ScrollView||0|0|-1|-1|||innerheight=640
panel3|Panel|scrollcalc|0|0|-1|640|||visible=false
lblmth|Label|panel3|0|0|1|1|||visible=false
cap_lblname|Label|panel3|5|5|100|26|Name
lblname|Label|panel3|110|5|205|26
cap_lblic|Label|panel3|5|33|100|26|IC
lblic|Label|panel3|110|33|205|26
cap_lblproduct|Label|panel3|5|61|100|26|Product
lblproduct|Label|panel3|110|61|205|26
cap_lblinsdate|Label|panel3|5|89|100|26|Install Date
lblinsdate|Label|panel3|110|89|205|26
cap_lblpkgexp|Label|panel3|5|117|100|26|CCS Expiry
lblpkgexp|Label|panel3|110|117|205|26
cap_month|Label|panel3|5|145|100|30|Purchase
cbopmth|Spinner|panel3|110|145|95|36|
cbopyear|Spinner|panel3|210|145|105|36|
cap_years|Label|panel3|5|185|100|30|Subscription
cboyear|Spinner|panel3|110|185|205|36|
lblservicedate|Label|panel3|5|225|310|40
cap_lblpkgprice|Label|panel3|5|269|150|26|Package Price
lblpkgprice|Label|panel3|160|269|155|26|0.00
cap_lblpkggstamt|Label|panel3|5|297|150|26|Package GST
lblpkggstamt|Label|panel3|160|297|155|26|0.00
cap_lblsubtotalamt|Label|panel3|5|325|150|26|Subtotal
lblsubtotalamt|Label|panel3|160|325|155|26|0.00
cap_lblsubyear|Label|panel3|5|353|150|26|Years
lblsubyear|Label|panel3|160|353|155|26|0.00
cap_lblpkgtotal|Label|panel3|5|381|150|26|Package Total
lblpkgtotal|Label|panel3|160|381|155|26|0.00
cap_lblsubtotfiltercharge|Label|panel3|5|409|150|26|Filter Charge
lblsubtotfiltercharge|Label|panel3|160|409|155|26|0.00
cap_lblfilterdiscamt|Label|panel3|5|437|150|26|Filter Discount
lblfilterdiscamt|Label|panel3|160|437|155|26|0.00
cap_lblfiltergstamt|Label|panel3|5|465|150|26|Filter GST
lblfiltergstamt|Label|panel3|160|465|155|26|0.00
cap_lblfiltertotal|Label|panel3|5|493|150|26|Filter Total
lblfiltertotal|Label|panel3|160|493|155|26|0.00
cap_lbltotalamt|Label|panel3|5|521|150|26|Total
lbltotalamt|Label|panel3|160|521|155|26|0.00
