# The options list of a choice dialog.
clvdialog|customlistview||0|0|-1|-1
