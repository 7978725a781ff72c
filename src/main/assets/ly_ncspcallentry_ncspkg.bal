# The quotation calculator: package, plan (panel3 groups the two radio buttons), price, years, filters, totals,
# member (panel2, shown once members load), e-quotation and the generate button; the filter list at the bottom.
lblh1|Label||10|5|300|25|CCS Package||textsize=16
lblccode|Label||10|30|90|25
lblccodename|Label||100|30|210|25
lblh2|Label||10|55|120|25|Package expiry
lblpkgexp|Label||130|55|180|25
lblh3|Label||10|80|60|25|Service
lblservicedate|Label||70|80|245|25
lblsdate|Label||10|105|100|25|||visible=false
lbledate|Label||110|105|100|25|||visible=false
panel3|Panel||0|105|-1|60
rboutrightplan|RadioButton|panel3|10|0|170|30|Outright CCS Package
lblplandesc|Label|panel3|180|0|130|30|Pay by year
rbrentalplan|RadioButton|panel3|10|30|170|30|Rental Loyalty Plan
lblpplandesc|Label|panel3|180|30|130|30|Pay by month
pnlrb|Panel||0|165|-1|5|||visible=false
lblh4|Label||10|170|120|25|Monthly rental
lblpkgmthlyrental|Label||130|170|100|25
lblh5|Label||10|195|120|25|Yearly fee
lblyrncsfees|Label||130|195|100|25
lblh6|Label||10|220|120|25|Price
lblpkgprice|Label||130|220|80|25
lblpkgprice2|Label||210|220|105|25
lblh7|Label||10|245|120|25|Tax (8%)
lblpkggstamt|Label||130|245|100|25
lblh8|Label||10|270|120|25|Subtotal / year
lblsubtotalamt|Label||130|270|100|25
lblh9|Label||10|300|60|30|Years
cboyear|Spinner||70|300|130|30
lblsubyear|Label||210|300|40|30
lblh10|Label||10|335|120|25|Package total
lblpkgtotal|Label||130|335|100|25
lbldisc|Label||10|360|300|25|Discount
lblh11|Label||10|385|120|25|Filter charge
lblsubtotfiltercharge|Label||130|385|100|25|0.00
lblh12|Label||10|410|120|25|After discount
lblfilterdiscamt|Label||130|410|100|25|0.00
lblh13|Label||10|435|120|25|Filter tax
lblfiltergstamt|Label||130|435|100|25|0.00
lblh14|Label||10|460|120|25|Filter total
lblfiltertotal|Label||130|460|100|25|0.00
lbl_osdesc|Label||10|485|120|25|Outstanding
lbl_osamt|Label||130|485|100|25|0.00
lbl_osamt_2|Label||230|485|80|25|0.00||visible=false
lblh15|Label||10|510|120|25|Total||textsize=16
lbltotalamt|Label||130|510|100|25|||textsize=16
lblh16|Label||10|535|120|25|Valid until
lblvaliddate|Label||130|535|180|25
lblapptype2|Label||10|560|50|5|||visible=false
lblcontactmth|Label||60|560|50|5|||visible=false
lbldeductcontactmth|Label||110|560|50|5|||visible=false
lblhiddenadvinvtotal|Label||160|560|50|5|||visible=false
lblhiddendiffmonth|Label||210|560|50|5|||visible=false
lblhiddenadvinvtotal_desc|Label||260|560|50|5|||visible=false
panel2|Panel||0|565|-1|40|||visible=false
lblh17|Label|panel2|10|5|70|30|Member
cbomember|Spinner|panel2|80|5|230|30
chkequo|CheckBox||10|610|140|40|E-Quotation
txtemail|EditText||150|610|165|40|||hint=Email;singleline=true
btnfinish|Button||10|655|300|45|Generate Quotation
lblh18|Label||10|705|300|25|Filters||textsize=16
clvfilter|customlistview||0|730|-1|500
