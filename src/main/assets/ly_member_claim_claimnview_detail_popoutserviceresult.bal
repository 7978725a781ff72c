# Service results popup of a claim: the list.
lv_popoutserviceresult|customlistview||0|0|-1|-1
