# Member agreement (memacknowledgeagreement loads it too): the document with paging and its buttons; Next shows
# panel2 (member details, tick box, signature pad, map) with btnsign, btnclear and btnback (an ImageView).
lbltitle|Label||0|0|-1|28|Agreement||textsize=18
lbterm|Label||0|28|-1|22|||textsize=12
image|ImageView||10|52|300|230
btnprev|Button||10|285|55|38|<
lblpage|Label||70|294|25|20|1
label14|Label||95|294|100|20
lblpages|Label||195|294|30|20
btnnext|Button||255|285|55|38|>
btnopenpdf|Button||10|328|145|40|My Copy
btndownload|Button||165|328|145|40|Open PDF
btnnextsign|Button||10|372|300|40|Next
panel2|Panel||0|0|-1|420|||visible=false;color=#FFFFFF
lblname|Label|panel2|45|5|265|22|||textsize=16
label4|Label|panel2|10|32|60|20|IC No.
lblnric|Label|panel2|70|32|240|20
lbldate|Label|panel2|10|55|300|20
label9|Label|panel2|10|78|60|20|Address
lbladdress|Label|panel2|70|78|240|40
chkagreement|CheckBox|panel2|10|120|300|40|I have read and understood the agreement.
pnlsign|Panel|panel2|10|165|300|140|||color=#EEEEEE
mapfragment1|anywheresoftware.b4a.objects.MapFragmentWrapper|panel2|10|310|300|105
btnback|ImageView||0|0|40|40|empty.jpg||visible=false
btnsign|Button||0|425|160|40|Sign||visible=false
btnclear|Button||160|425|160|40|Clear||visible=false
