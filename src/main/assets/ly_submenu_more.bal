# More menu: back, settings and the menu list.
btnback|Button||5|5|60|36|Back
lbltitle|Label||70|5|180|36|More||textsize=18
btnsetting|Button||255|5|60|36|Setting
clvmenu|customlistview||0|45|-1|425
