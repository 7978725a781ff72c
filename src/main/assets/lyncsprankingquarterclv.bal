quarterlyclv|customlistview||0|0|-1|-1
