# The list inside the option and detail dialogs.
clvdialog|customlistview||0|0|-1|-1
