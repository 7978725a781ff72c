# One row of the photo list (220 dip): two photo slots side by side; the second shows only when filled.
pnlimg|Panel||0|0|160|220
imagephoto|ImageView|pnlimg|5|5|150|140
lblfilename|Label|pnlimg|5|148|150|36|||textsize=10
lblpath|Label|pnlimg|5|148|150|36|||visible=false
btninfo|ImageView|pnlimg|5|186|30|30|||visible=false
btndelete|Button|pnlimg|40|184|115|34|Delete
pnlimg2|Panel||160|0|160|220|||visible=false
imagephoto2|ImageView|pnlimg2|5|5|150|140
lblfilename2|Label|pnlimg2|5|148|150|36|||textsize=10
lblpath2|Label|pnlimg2|5|148|150|36|||visible=false
btninfo2|ImageView|pnlimg2|5|186|30|30|||visible=false
btndelete2|Button|pnlimg2|40|184|115|34|Delete
