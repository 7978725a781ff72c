# The "Call Log History" tab: year, month, search, and the call-log list.
cbohisyear|Spinner||5|5|100|40
cbohismonth|Spinner||110|5|80|40
btnhissearch|Button||195|5|120|40|Search
clvhistory|customlistview||0|50|-1|378
