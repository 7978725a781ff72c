# One attachment (135 dip). filename must stay the second view: its tag holds the file's link.
filelabel|Label||5|4|90|28|File
filename|Label||100|4|150|28
creatorlabel|Label||5|36|90|28|Creator
creatorvalue|Label||100|36|150|28
createdatelabel|Label||5|68|90|28|Created
createdatevalue|Label||100|68|150|28
viewimage|ImageView||255|20|60|60|||color=#4682B4
