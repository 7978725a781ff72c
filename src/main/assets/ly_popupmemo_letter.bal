# Memo letter: the letter with paging, its buttons (Close is btnnextsign), and the sign panel (panel2 with the
# member's name and IC, tick box, signature pad and map; btnback hides it) above btnsign and btnclear.
image|ImageView||10|0|300|170
btnprev|Button||10|172|50|34|<
lblpage|Label||65|180|25|20|1
label14|Label||90|180|100|20
lblpages|Label||190|180|30|20
btnnext|Button||260|172|50|34|>
btnopenpdf|Button||10|208|100|34|Letter
btndownload|Button||115|208|100|34|Download
btnnextsign|Button||220|208|90|34|Close
panel2|Panel||0|244|-1|180
lblname|Label|panel2|10|0|250|18
lblnric|Label|panel2|10|18|250|18
chkagreement|CheckBox|panel2|10|36|300|30|I have read the memo letter.
pnlsign|Panel|panel2|10|68|200|110|||color=#EEEEEE
mapfragment1|anywheresoftware.b4a.objects.MapFragmentWrapper|panel2|215|68|95|110
btnback|ImageView||290|244|30|30|empty.jpg
btnsign|Button||0|428|160|40|Sign
btnclear|Button||160|428|160|40|Clear
