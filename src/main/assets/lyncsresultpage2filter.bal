# Tab "Filter": the filters due.
clvfilter|customlistview||0|0|-1|-1
