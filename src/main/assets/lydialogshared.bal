# An options dialog's body: one list.
clvdialog|customlistview||0|0|-1|-1
