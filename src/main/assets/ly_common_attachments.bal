# One attachment row: file name, open and remove buttons (tag of btndownload = the file's address).
lblattachmentname|Label||5|5|260|40
btndownload|Button||5|50|120|40|Open
btmremove|Button||140|50|120|40|Remove
