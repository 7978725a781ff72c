# One bill (260 dip): the bill number must stay the sixth view (index 5), which the download button reads.
lblcnt|Label||5|5|30|20
lblbilldate|Label||40|5|100|20
lblbilltype|Label||145|5|170|20
lblrefno|Label||40|30|200|20
chkpaid|CheckBox||245|25|70|30|Paid
lblbillno|Label||40|55|200|20|||textsize=16
label1|Label||40|85|120|20|Bill Amount
lblbillamt|Label||165|85|150|20
label2|Label||40|110|120|20|Discount
lbldiscamt|Label||165|110|150|20
label3|Label||40|135|120|20|Tax
lbltaxamt|Label||165|135|150|20
label4|Label||40|160|120|20|Total
lbltotamt|Label||165|160|150|20
label5|Label||40|185|120|20|Paid Amount
lblpaidamt|Label||165|185|150|20
btndownload|Button||40|212|150|40|Invoice
