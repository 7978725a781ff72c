# Ticket Log page: the log list.
ticketlogclv|customlistview||0|0|-1|-1
