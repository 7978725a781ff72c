# One photo row (220 dip): two photos side by side, each with its file name, path, delete and info buttons.
pnlimg|Panel||0|0|160|220
imagephoto|ImageView|pnlimg|5|5|150|140
lblfilename|Label|pnlimg|5|145|150|18|||textsize=10
lblpath|Label|pnlimg|5|163|150|16|||textsize=8
btndelete|Button|pnlimg|5|180|100|36|Delete
btninfo|ImageView|pnlimg|115|180|36|36
pnlimg2|Panel||160|0|160|220
imagephoto2|ImageView|pnlimg2|5|5|150|140
lblfilename2|Label|pnlimg2|5|145|150|18|||textsize=10
lblpath2|Label|pnlimg2|5|163|150|16|||textsize=8
btndelete2|Button|pnlimg2|5|180|100|36|Delete
btninfo2|ImageView|pnlimg2|115|180|36|36
