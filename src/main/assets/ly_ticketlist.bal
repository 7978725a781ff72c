# Ticket list: filters (ticket kind, status, created from/to), search, the list, and the page buttons (shown when more than 300 tickets are found).
btnback|Button||0|0|60|40|<
lbltitle|Label||70|0|240|40|Ticket List||textsize=20
spinnerticket|Spinner||5|42|150|40
spinnerstatus|Spinner||160|42|155|40
btnfromdate|Button||5|84|110|40
btntodate|Button||120|84|110|40
btnsearch|Button||235|84|80|40|Search
clv|customlistview||0|128|-1|300
btnpg1|Button||5|430|150|38|Page 1
btnpg2|Button||165|430|150|38|Page 2
